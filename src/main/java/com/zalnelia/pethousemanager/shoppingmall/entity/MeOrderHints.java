/*
 * Four integer counters for orders, one for each state name.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class MeOrderHints extends BaseObject {

	public int Created;
	public int Shipping;
	public int Paid;
	public int Finished;

}
