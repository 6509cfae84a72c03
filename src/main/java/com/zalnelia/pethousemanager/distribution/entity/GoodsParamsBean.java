/*
 * Groups the brand list and category list used as search filter options into one object.
 */
package com.zalnelia.pethousemanager.distribution.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.List;

public class GoodsParamsBean extends BaseObject{
    private List<BrandBean> BrandList;

    /**
     * Each category can carry its own child list, so this is the top level of a tree.
     */
    private List<CateBean> CateList;


    public List<BrandBean> getBrandList() {
        return BrandList;
    }

    public void setBrandList(List<BrandBean> BrandList) {
        this.BrandList = BrandList;
    }

    public List<CateBean> getCateList() {
        return CateList;
    }

    public void setCateList(List<CateBean> CateList) {
        this.CateList = CateList;
    }

}
