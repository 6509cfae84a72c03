package com.zalnelia.pethousemanager.distribution.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

/**
 * One hot goods of the distribution mall (v1:distribution/hotgoods): the id of a distributable
 * product, whose details come from the goods search.
 */
public class HotGoodsBean extends BaseObject {

    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
