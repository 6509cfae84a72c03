/*
 * One size and colour variant of a product, with its prices, stock count, image and labels.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class GoodsSku  extends BaseObject{
	
	public int ProductSkuId;
	public String OriginalPrice;
	public String SalePrice;
	public int SizeId;
	public int ColorId;
	public String ImageUrl;
	public int Inventory;
	public String Size;
	public String Color;
	
	/**
	 * GoodsNum starts at 0 and SkuIntegral at "0", so both hold a value before anything assigns
	 * them.
	 */
	public int GoodsNum = 0; //添加sku商品的数量
	public String SkuIntegral = "0";

}
