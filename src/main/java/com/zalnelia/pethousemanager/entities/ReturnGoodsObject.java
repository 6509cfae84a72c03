/*
 * Carries one returned order line, an order-goods id and a quantity. The JSONField annotations
 * keep the capitalized names as the fastjson keys.
 */
package com.zalnelia.pethousemanager.entities;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 货品退订
 * 
 */
public class ReturnGoodsObject extends BaseObject{
	
	@JSONField(name = "OrderGoodsId")
	public int OrderGoodsId;

	@JSONField(name = "GoodsNumber")
	public float GoodsNumber;

	public ReturnGoodsObject() {

	}
	
	public ReturnGoodsObject(int orderGoodsId, float goodsNumber)
	{
		this.OrderGoodsId = orderGoodsId;
		this.GoodsNumber = goodsNumber;
	}
}
