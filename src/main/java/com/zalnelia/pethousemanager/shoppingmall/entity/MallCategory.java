/*
 * A product category node whose children nest in subList, so categories form a tree.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.ArrayList;

public class MallCategory extends BaseObject {

    public int ProductCategoryId;
    public String ProductCategoryName;
    public int ProductCategoryIsShow;
    public String ProductCategoryImageUrl;
    /**
     * fastjson reads and writes the JSON key List into this field, so the Java name differs from
     * the name in the data.
     */
    @JSONField(name = "List")
    public ArrayList<MallCategory> subList;


    public MallCategory() {
    }

    /**
     * Leaves ProductCategoryIsShow at 0 and subList null.
     */
    public MallCategory(int productCategoryId, String productCategoryName, String productCategoryImageUrl) {
        ProductCategoryId = productCategoryId;
        ProductCategoryName = productCategoryName;
        ProductCategoryImageUrl = productCategoryImageUrl;
    }
}
