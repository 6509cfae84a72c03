/*
 * Parses a goods item flagged as low on stock from JSON: its id, stock level, image, title, brand
 * and retail price. The class implements Serializable so its instances can be serialized.
 */
package com.zalnelia.pethousemanager.entities;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 库存不足货品
 * 
 */
public class StockLessGoodsObject extends BaseObject implements Serializable{

	//货品ID
	public int GoodsId;

	//货品库存
	public double GoodsStock;

	//货品缩略图
	public String GoodsImg;

	//货品名称
	public String GoodsTitle;

	//货品品牌
	public String GoodsBrand;

	//零售单价
	public float GoodsPrice;

	public static StockLessGoodsObject jsonToSelf(JSONObject jsonObject)
	{
		StockLessGoodsObject stockLessGoodsObject = null;
		if(jsonObject != null)
		{
			stockLessGoodsObject = new StockLessGoodsObject();
			stockLessGoodsObject.GoodsId = jsonObject.optInt("GoodsId");
			stockLessGoodsObject.GoodsStock = jsonObject.optDouble("GoodsStock");
			stockLessGoodsObject.GoodsImg = jsonObject.optString("GoodsImg");
			stockLessGoodsObject.GoodsTitle = jsonObject.optString("GoodsTitle");
			stockLessGoodsObject.GoodsBrand = jsonObject.optString("GoodsBrand");
			// GoodsPrice is narrowed from double to float, while GoodsStock stays a double;
			// missing numbers become NaN in both.
			stockLessGoodsObject.GoodsPrice = (float)jsonObject.optDouble("GoodsPrice");
		}
		return stockLessGoodsObject;
	}
}
