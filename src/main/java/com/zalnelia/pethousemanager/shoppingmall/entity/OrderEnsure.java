/*
 * Result of confirming an order: its id plus two amounts kept as strings.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class OrderEnsure extends BaseObject {

	public int OrderId;
	public String NeedPay;  // 需要支付的金额
	public String TotalMoney; // 订单总价
	
}
