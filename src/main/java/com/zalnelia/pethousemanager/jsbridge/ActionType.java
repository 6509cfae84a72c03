/*
 * Action names; each constant's name() is the text the page sends to pick a handler.
 */
package com.zalnelia.pethousemanager.jsbridge;

public enum ActionType {
    login,
    register,
    toActivity,
    appBridgeMethod,
}
