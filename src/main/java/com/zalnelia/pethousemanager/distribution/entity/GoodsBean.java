/*
 * Holds one product's listing data: ID, code, name, image, profit and sale price as strings,
 * number of sales, two page URL strings, and a total weight. A public showMask flag is kept
 * alongside these values.
 */
package com.zalnelia.pethousemanager.distribution.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class GoodsBean extends BaseObject{

    private int ProductId;
    private String ProductCode;
    private String ProductName;
    private String ProductImage;
    /**
     * Profit and sale price are strings, so callers must parse them before doing any arithmetic.
     */
    private String ProductProfit;
    private String ProductSalePrice;
    private int ProductSaleNumber;
    private String ProductH5Url;
    private String ShareH5Url;
    /**
     * Only this field's setter assigns without "this." because its parameter name differs in case
     * from the field.
     */
    private int WeightTotal;
    /**
     * Public and without accessors, so callers read and write it directly; it starts false for
     * every instance.
     */
    public boolean showMask = false;


    public int getWeightTotal() {
        return WeightTotal;
    }

    public void setWeightTotal(int weightTotal) {
        WeightTotal = weightTotal;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int ProductId) {
        this.ProductId = ProductId;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String ProductCode) {
        this.ProductCode = ProductCode;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public void setProductImage(String ProductImage) {
        this.ProductImage = ProductImage;
    }

    public String getProductProfit() {
        return ProductProfit;
    }

    public void setProductProfit(String ProductProfit) {
        this.ProductProfit = ProductProfit;
    }

    public String getProductSalePrice() {
        return ProductSalePrice;
    }

    public void setProductSalePrice(String ProductSalePrice) {
        this.ProductSalePrice = ProductSalePrice;
    }

    public int getProductSaleNumber() {
        return ProductSaleNumber;
    }

    public void setProductSaleNumber(int ProductSaleNumber) {
        this.ProductSaleNumber = ProductSaleNumber;
    }

    public String getProductH5Url() {
        return ProductH5Url;
    }

    public void setProductH5Url(String ProductH5Url) {
        this.ProductH5Url = ProductH5Url;
    }

    public String getShareH5Url() {
        return ShareH5Url;
    }

    public void setShareH5Url(String ShareH5Url) {
        this.ShareH5Url = ShareH5Url;
    }
}
