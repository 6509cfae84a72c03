/*
 * Empty interface that declares no members.
 */
package com.zalnelia.pethousemanager.jsbridge.imp;

public interface JavaScriptImp {
}
