/*
 * One ordered spec of a product: its name, id and count, plus price and cost strings.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class MeOrderSpecItem extends BaseObject {

	public String SpecName;
	public int SpecId;
	public int SpecNum;
	public String SpecPrice;
	public String SpecCost;

}
