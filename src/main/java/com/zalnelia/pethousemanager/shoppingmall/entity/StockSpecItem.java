/*
 * Data holder for one spec of a stock goods entry, with its price, stock, cart and selection
 * fields. A price set through JSON parsing passes through a setter that converts it.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.zalnelia.pethousemanager.entities.BaseObject;
import com.zalnelia.pethousemanager.util.PriceUtil;

public class StockSpecItem extends BaseObject {
    public int SpecNum;
    public String SpecPrice;
    public int SpecStock;
    public String SpecName;
    public int CartId;
    public int SpecId;
    public int CartNum;
    public String ColorName;
    public String SizeName;
    public boolean isSelect;

    /**
     * The annotation makes fastjson send the SpecPrice key through this setter, so the field
     * stores what PriceUtil.asRawPrice returns rather than the incoming string.
     */
    @JSONField(name = "SpecPrice")
    public void setSpecPrice(String price) {
        SpecPrice = PriceUtil.asRawPrice(price);
    }
}
