/*
 * Compact id-and-count pair derived from a GoodsSku.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class GoodsSkuSpec extends BaseObject {

	public int SpecId;
	public int SpecNum;

	public GoodsSkuSpec() {
		super();
	}

	/**
	 * Copies ProductSkuId into SpecId and GoodsNum into SpecNum; a null sku throws
	 * NullPointerException.
	 */
	public GoodsSkuSpec(GoodsSku sku) {
		super();
		this.SpecId = sku.ProductSkuId;
		this.SpecNum = sku.GoodsNum;
	}

}
