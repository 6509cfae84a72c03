/*
 * Records whether one goods entry, identified by id, is selected, together with the selection
 * state of each of its specs. The spec list starts empty, not null.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.ArrayList;

public class StockGoodSelectStatus extends BaseObject {
    public int GoodsId;
    public ArrayList<StockSpecSelectStatus> SpecList = new ArrayList<>();
    public boolean isSelect;

    public StockGoodSelectStatus(int goodsId) {
       this.GoodsId = goodsId;
    }
}
