/*
 * Contract for anything that can supply its current list of goods SKUs.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import com.zalnelia.pethousemanager.shoppingmall.entity.GoodsSku;

import java.util.ArrayList;

public interface CheckGoodsInterface {
    ArrayList<GoodsSku> getGoodsSkuList();
}
