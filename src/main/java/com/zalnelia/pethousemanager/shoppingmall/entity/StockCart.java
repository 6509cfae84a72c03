/*
 * Shopping cart response split into three sub-carts plus totals. fastjson fills the private carts
 * through annotated setters. getAllGoods then flattens the carts into one list and tags each item
 * with its group, so the combined list can still be divided by group. The merged list is built
 * once and reused afterwards.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.ArrayList;

public class StockCart extends BaseObject {

    /**
     * Kept private so that they are reached only through the setters and getAllGoods.
     */
    private Cart zalneliaCart;
    private Cart globalCart;
    private Cart invalidCart;
    /**
     * Cache for getAllGoods, which stays null until the first call.
     */
    private ArrayList<StockGoodItem> _list;

    public int CartCount;
    public int GoodsCount;
    public String TotalMoney;
    public String MinMoney;  // 需要达到的金额
    public String MoreMoney; // 还需要多少享受优惠

    /**
     * These annotations make the JSON keys ZalneliaCart, GlobalCart and InvalidCart fill the private
     * fields.
     */
    @JSONField(name = "ZalneliaCart")
    public void setZalneliaCart(Cart zalneliaCart) {
        this.zalneliaCart = zalneliaCart;
    }

    @JSONField(name = "GlobalCart")
    public void setGlobalCart(Cart globalCart) {
        this.globalCart = globalCart;
    }

    @JSONField(name = "InvalidCart")
    public void setInvalidCart(Cart invalidCart) {
        this.invalidCart = invalidCart;
    }

    /**
     * Merges the zalnelia, global and invalid carts in that order, tags each item with its group, and
     * caches the result. Setters called after the first call do not reset the cache.
     */
    public ArrayList<StockGoodItem> getAllGoods() {
        // Once built, this list is returned as is, even if a cart has been replaced since then.
        if (_list != null) {
            return _list;
        }
        _list = new ArrayList<StockGoodItem>();
        // A null or empty cart is skipped, so it adds no items and no group head.
        if (zalneliaCart != null && ListUtil.isNotEmpty(zalneliaCart.List)) {
            int sizeOf = ListUtil.sizeOf(zalneliaCart.List);
            for (int i = 0; i < sizeOf; i++) {
                StockGoodItem item = zalneliaCart.List.get(i);
                item._group = StockGoodItem.Group.Zalnelia;
                // Only the first item of each group gets _groupGoods, pointing at that group's
                // whole list. Later items keep whatever value they had. For example, with two
                // items in the first cart, none in the second and one in the third, the merged
                // list has three items, and only items 0 and 2 carry a group list.
                if (i == 0) {
                    item._groupGoods = zalneliaCart.List;
                }
            }
            // addAll adds the same item objects, not copies, so the group tags set above show
            // through both the cart's list and the merged list.
            _list.addAll(zalneliaCart.List);
        }
        if (globalCart != null && ListUtil.isNotEmpty(globalCart.List)) {
            int sizeOf = ListUtil.sizeOf(globalCart.List);
            for (int i = 0; i < sizeOf; i++) {
                StockGoodItem item = globalCart.List.get(i);
                item._group = StockGoodItem.Group.Global;
                if (i == 0) {
                    item._groupGoods = globalCart.List;
                }
            }
            _list.addAll(globalCart.List);
        }
        if (invalidCart != null && ListUtil.isNotEmpty(invalidCart.List)) {
            int sizeOf = ListUtil.sizeOf(invalidCart.List);
            for (int i = 0; i < sizeOf; i++) {
                StockGoodItem item = invalidCart.List.get(i);
                item._group = StockGoodItem.Group.Invalid;
                if (i == 0) {
                    item._groupGoods = invalidCart.List;
                }
            }
            _list.addAll(invalidCart.List);
        }
        return _list;
    }

    /**
     * Wrapper for one sub-cart's item list; the List field may be null, which getAllGoods treats
     * as empty.
     */
    public static class Cart extends BaseObject {
        public ArrayList<StockGoodItem> List;
    }
}
