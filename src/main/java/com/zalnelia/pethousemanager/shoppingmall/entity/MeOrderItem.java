/*
 * Summary of one order in the list: state and refund details, payment and shipping, money, goods
 * count and the goods themselves.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.ArrayList;

public class MeOrderItem extends BaseObject {

	public String OrderState;
	public String OrderTrans;		//物流公司
	public String OrderPayType;//付款方式
	public String CreateTime;
	public String OrderMoney;
	public String RefundState;
	public int OrderId;
	/**
	 * RefundStatus and OrderStatus are numeric, while RefundState and OrderState are text; both
	 * forms are stored side by side.
	 */
	public int RefundStatus;
	public String OrderCode;
	public int OrderStatus;
	public int GoodsCount;
	public String OrderPlatform;//是否是全球购
	public ArrayList<MeOrderGoodItem> Goods;
}
