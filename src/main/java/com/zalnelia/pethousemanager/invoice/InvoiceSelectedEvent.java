/*
 * Event pairing a chosen invoice with how it was chosen, OP_CHECK or OP_CLICK_ITEM; the adapter
 * posts it with OP_CHECK.
 */
package com.zalnelia.pethousemanager.invoice;

public class InvoiceSelectedEvent {
    public Invoice invoice;
    public int opType;

    public static final int OP_CHECK = 1;
    public static final int OP_CLICK_ITEM = 2;

    public InvoiceSelectedEvent(Invoice invoice, int opType) {
        this.invoice = invoice;
        this.opType = opType;
    }
}
