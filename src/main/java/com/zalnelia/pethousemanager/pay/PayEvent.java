/*
 * PayActivity posts this on EventBus when it closes: the order id and whether the payment
 * succeeded.
 */
package com.zalnelia.pethousemanager.pay;

public class PayEvent {
    public int orderId;
    public boolean isSuccess;
}
