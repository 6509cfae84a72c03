/*
 * Shipping record for an order: a numeric id plus name, transport, memo, code, weight and type
 * strings.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class ShipInfo extends BaseObject {

	public int ShipId;
	public String ShipName;
	public String RealTrans;
	public String ShipMemo;
	public String ShipCode;
	public String RealWeight;
	public String ShipType;
	
}
