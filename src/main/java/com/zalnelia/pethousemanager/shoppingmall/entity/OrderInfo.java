/*
 * Header data for one order: codes, times, money amounts as strings, refund and shipping details,
 * and status in both text and numeric form.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class OrderInfo extends BaseObject {

	public String IntegralPay;
	public String OrderCode;
	public String CreateTime;

	public String OrderState;				//订单状态名称（已完成等）
	public int OrderId;
	public String OrderDiscount;		//（订单）折扣金额
	/**
	 * Commission is the only amount in this record stored as a double rather than a string.
	 */
	public double Commission;
	public String RefundMemo;
	public String OrderCity;
	public String OrderValid;
	public String RefundState;
	public String NonOrderTrans;
	public String OrderMemo;				//订单备注
	public String RefundMoney;			//退款金额
	public int RefundStatus;			//退款状态
	/**
	 * Parent and child order ids are strings, unlike the int OrderId.
	 */
	public String ChildOrderId;
	public String OrderInvoice;
	public String OrderPayType;
	public String OrderTrans;				//运送方式：中通
	public String PayTime;
	public String ParentOrderId;
	public String UpdateTime;
	public String OrderNote;
	public String OrderMoney; 			//订单的总金额
	public String OrderPlatform;		//全球购标识  Global
	public String OrderGoodsMoney;	//商品的总金额
	public int OrderStatus;				//订单状态第一个数字（已完成等）

}
