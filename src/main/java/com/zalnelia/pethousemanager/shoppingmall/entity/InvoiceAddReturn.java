/*
 * Carries the invoice id string returned after an invoice is added.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class InvoiceAddReturn extends BaseObject {
	public String InvoiceID;
}
