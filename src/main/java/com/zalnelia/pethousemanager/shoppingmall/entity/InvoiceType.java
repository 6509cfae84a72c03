/*
 * Wraps a single invoice type value, kept as a string.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class InvoiceType extends BaseObject {

	public String Type;
	
}
