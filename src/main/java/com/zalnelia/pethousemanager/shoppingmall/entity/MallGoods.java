/*
 * Full product record for the mall: identity, prices held as strings, stock, ladder and variant
 * pricing, dimensions, media, attributes and gift events. Three small nested records describe
 * images, attribute rows and barcodes.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;
import com.zalnelia.pethousemanager.entities.PromotionEvent;

import java.util.ArrayList;

public class MallGoods extends BaseObject {

	public int ProductId;
    public String ProductName;
    public int ProductSold;
    public String ProductImage;
    public String OriginalPrice;
    public String GlobalText;// 国家
    public String GlobalTaxt;// tax
    public String ProductSalePrice;// 优惠价格
    public String ProductInventory;
    public String ProductUpstatus;
    public String ProductRecPrice;
    public String ProductBrand; // 品牌
    public String ProductDetail; // 商品详细介绍
    public String ProductMarketPrice;
    public String ProductH5Url;// 商品h5链接
    public String ProductProfit; // 商品的利润
    /**
     * Ladder pricing applies when this flag is set, with tiers listed in ProductLadders and bounds
     * in the Max, Min and Limit price fields.
     */
    public int ProductIsLadder;// 是否是阶梯价格
    public int ProductIsSku;// 0333 库存和规格（0：没有库存和规格 1：有库存和规格）
    public String ProductMaxPrice; // 阶梯使用字段
    public String ProductMinPrice; // 阶梯使用字段
    public String ProductLimitPrice; // 阶梯使用字段
    public String ProductLimitNum; // 阶梯价格，几件起 (达不到按照哪个价格)
    /**
     * Defaults to "0" rather than null, so it has a value even when never assigned.
     */
    public String ProductIntegral = "0";
    public String ProductCreateTime;
    public String ProductWeight;
    public String ProductLength;
    public String ProductWidth;
    public String ProductHeight;
    public String ProductQuality;
    public int ProductSaleNumber; // 商品限购数量
	public int IsGlobal;
	public String GlobalStorage;

	//首页使用变量
	public int IsSaleCity = 1;	// 可售城市 1城市有货 0缺货

    public String ProductCategoryName;
    public String ProductCategoryTopName;
    public ArrayList<Barcode> ProductBarcode;
    /**
     * Variants of the product; each GoodsSku can be turned into a GoodsSkuSpec carrying its id and
     * chosen count.
     */
    public ArrayList<GoodsSku> ProductSku;
    /**
     * Price tiers, where each GoodsLadderPrice gives a price for a count range.
     */
    public ArrayList<GoodsLadderPrice> ProductLadders;
    public ArrayList<GoodsImage> ProductImgs;
    public ArrayList<ProductAttr> ProductAttr;
    public ArrayList<PromotionEvent> ProductEvent;//购买赠送实物活动
    public String ProductCode;

    /*
    * 国家  地址 国旗
    * */
    public String GlobalCity;
    /**
     * Both Global city fields are plain strings with no link to IsGlobal enforced here.
     */
    public String GlobalCityPic;

    // 对象创建时的本地时间戳
    public long objectNewTime = System.currentTimeMillis();

    /**
     * One media entry; either the image fields or the video fields apply, depending on Type.
     */
    public static class GoodsImage extends BaseObject{
        public String ProductImageUrl;  // 0111 商品图片地址
        public String IsMain;  // 0111 是否主图
        public int Type; //媒体文件 0 图片  1视频
        public long SmallVideoSize; //小视频大小：字节
        public String SmallVideoUrl;   //小视频链接
        public String VideoUrl; //视频
        public long VideoSize; //视频大小：字节
        public long VideoDuration; //长视频时长：秒
    }
	
	/**
	 * One key and value description row for the product.
	 */
	public static class ProductAttr extends BaseObject{
        public String key; //描述
        public String value;// 商品描述内容
    }
	
	/**
	 * Wraps one barcode string so that a product can list several.
	 */
	public static class Barcode extends BaseObject{
        public String barcode;
    }


}
