/*
 * Pairs an invoice content title with its numeric type code.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class InvoiceContent extends BaseObject {

	public String Title;
	public int Type;
	
}
