/*
 * Selection flag for one spec, keyed by its spec id and its goods id.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class StockSpecSelectStatus extends BaseObject {
    public int SpecId;
    public int GoodId;
    public boolean isSelect;
}
