/*
 * Represents one line of an existing order, parsed from JSON, along with the quantity still open
 * for return. The JSON "GoodsNumber" goes into GoodsNumber when the type is "GOODS" and into
 * ServiceNumber for any other type. selectNumber is set to the purchased count minus
 * ReturnGoodsNum.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

/**
 * 
 * 
 * 选中的商品
 *
 */
public class GoodsObject extends BaseObject {

	public int GoodsId;
	public String GoodsImg;
	public String GoodsTitle;
	public double GoodsSalePrice;
	public float GoodsNumber;
	public float ServiceNumber;

	public String GoodsType;
	public int SupportVip;
	public int SupportDiscount;
	public float ReturnGoodsNum;
	public int OrderGoodsId;
	/**
	 * Defaults to 1 for objects built without jsonToSelf, which replaces it.
	 */
	public float selectNumber = 1;

	public static GoodsObject jsonToSelf(JSONObject json) {
		GoodsObject self = null;
		if (json != null) {
			self = new GoodsObject();
			self.GoodsId = json.optInt("GoodsId");
			self.GoodsImg = json.optString("GoodsImg");
			self.GoodsTitle = json.optString("GoodsTitle");
			self.GoodsSalePrice = json.optDouble("GoodsSalePrice");

			self.GoodsType = json.optString("GoodsType");
			// A missing "GoodsType" key gives an empty string, which takes the service branch.
			if (self.GoodsType.equals("GOODS")) {
				self.GoodsNumber = (float) json.optDouble("GoodsNumber");
			} else {
				self.ServiceNumber = (float) json.optDouble("GoodsNumber");
			}
			self.SupportVip = json.optInt("SupportVip");
			self.SupportDiscount = json.optInt("SupportDiscount");//是否打折：1"是",0"否"

			self.ReturnGoodsNum = (float) json.optDouble("ReturnGoodsNum");
			self.OrderGoodsId = json.optInt("OrderGoodsId");
			// 可选数量 = 购买数量 - 已退数量
			self.selectNumber = self.GoodsType.equals("GOODS") ? self.GoodsNumber : self.ServiceNumber;
			self.selectNumber -= self.ReturnGoodsNum;
		}
		return self;
	}
	
	
	
}
