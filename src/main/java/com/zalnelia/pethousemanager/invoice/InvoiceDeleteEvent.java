/*
 * An empty event class; its type alone is the message, with no data carried.
 */
package com.zalnelia.pethousemanager.invoice;

public class InvoiceDeleteEvent {
}
