/*
 * Carries no fields, so only its type distinguishes it.
 */
package com.zalnelia.pethousemanager.event;

/**
 * 购物车信息改变的消息.
 */

public class MallCartChangeEvent {
    public MallCartChangeEvent() {

    }
}
