/*
 * One tier of quantity-based pricing: a price string that applies between a minimum and a maximum
 * count.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class GoodsLadderPrice  extends BaseObject{

	public int ProductLadderId;
	public String Price;
	public int NumberMin;
	public int NumberMax;
	
	public GoodsLadderPrice() {
		super();
	}
	
	/**
	 * Sets only the price and the count bounds, so ProductLadderId stays at its default of 0.
	 */
	public GoodsLadderPrice(String price, int numberMin, int numberMax) {
		super();
		this.Price = price;
		this.NumberMin = numberMin;
		this.NumberMax = numberMax;
	}
	
}
