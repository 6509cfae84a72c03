/*
 * Event carrying either a status int or a content string; each constructor sets one and leaves the
 * other at its default.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

public class OrderStateEventBus {

    public String content;
    public int status;

    public OrderStateEventBus() {
    }
    public OrderStateEventBus(int statusTag) {
        this.status = statusTag;
    }
    public OrderStateEventBus(String content) {
        this.content = content;
    }

}
