/*
 * Empty marker event; it carries no data beyond its type.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

public class MyCenterEventBus{

    public MyCenterEventBus(){
    }
}
