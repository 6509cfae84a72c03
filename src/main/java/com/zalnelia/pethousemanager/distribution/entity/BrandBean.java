/*
 * Holds one brand's ID, name, logo string and goods count, using plain getters and setters with no
 * checks.
 */
package com.zalnelia.pethousemanager.distribution.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class BrandBean extends BaseObject{

    private int BrandId;
    private String BrandName;
    private String BrandLogo;
    /**
     * Kept as an int count; a new instance starts at 0.
     */
    private int GoodsNum;

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int BrandId) {
        this.BrandId = BrandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public String getBrandLogo() {
        return BrandLogo;
    }

    public void setBrandLogo(String BrandLogo) {
        this.BrandLogo = BrandLogo;
    }

    public int getGoodsNum() {
        return GoodsNum;
    }

    public void setGoodsNum(int GoodsNum) {
        this.GoodsNum = GoodsNum;
    }
}
