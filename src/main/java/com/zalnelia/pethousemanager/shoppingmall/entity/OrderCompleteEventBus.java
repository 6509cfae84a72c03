/*
 * Data-less event object; only its type carries meaning to subscribers.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

public class OrderCompleteEventBus {

    public OrderCompleteEventBus(){
    }
}
