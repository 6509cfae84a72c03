/*
 * One product line inside an order list entry: image, id, name, gift type, barcode and the ordered
 * specs.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.ArrayList;

public class MeOrderGoodItem extends BaseObject {

	public String GoodsImage;
	public int GoodsId;
	public String GoodsName;
	public int GoodsGiven; //商品赠送类型(0:非赠品,1:平台赠送,2:商家赠送)
	public String GoodsBarcode;
	public ArrayList<MeOrderSpecItem> GoodsSpec;

	/**
	 * IsGlobal is an int flag here, while MeOrderItem marks the same idea with the OrderPlatform
	 * string.
	 */
	public int IsGlobal;
}
