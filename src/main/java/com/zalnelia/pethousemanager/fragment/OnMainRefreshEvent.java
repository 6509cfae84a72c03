/*
 * Empty type that carries no data beyond its own class.
 */
package com.zalnelia.pethousemanager.fragment;

public class OnMainRefreshEvent {
    public OnMainRefreshEvent() {

    }
}
