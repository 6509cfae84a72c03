/*
 * Plain data holder for one stock goods entry: its specs, a second spec list, promotion events, a
 * nested list of grouped goods, and flags for selection, editing, global status and "all".
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;
import com.zalnelia.pethousemanager.entities.PromotionEvent;

import java.util.ArrayList;

public class StockGoodItem extends BaseObject {
    public int GoodsId;
    public String GoodsName;
    public String GoodsImage;
    public String GoodsImg;
    public int GoodsLimitNum;
    public int GoodsGiven;
    public ArrayList<PromotionEvent> ProductEvent;
    public ArrayList<StockSpecItem> GoodsSpec;
    public ArrayList<StockGoodItem> _groupGoods;
    public ArrayList<StockSpecItem> SpecList;
    public boolean isSelect;// 选中
    /**
     * Starts as true and IsGlobal starts as 0, unlike the other flags, which start false.
     */
    public boolean isEdit = true;// 默认true
    public int IsGlobal = 0;
    public boolean isAll;

    /**
     * Tags an item with one of three categories; _group holds the tag and stays null until it is
     * assigned.
     */
    public enum Group{
        Zalnelia, Global, Invalid
    }
    public Group _group;
}
