/*
 * Parses a top-level service category and its nested tree. Each SubCategory element goes to
 * ServiceSubCategoryObject.jsonToSelf together with this category's Id, Name, SupportVip and
 * SupportDiscount, so sub categories and the services under them inherit the category's identity
 * and discount flags.
 */
package com.zalnelia.pethousemanager.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceCategoryObject extends BaseObject{

    //一级分类名称
    public String Name;

    //一级分类名称Id
    public int Id;

    //服务数量
    public int Num;
    //SupportVip
    public int SupportVip;
    //SupportDiscount
    public int SupportDiscount;
    //二级分类
    public ArrayList<ServiceSubCategoryObject> SubCategory = new ArrayList<ServiceSubCategoryObject>();

    /**
     * jsonToSelf does not set this field, so it starts at 0.
     */
    public int chooseNum;//选中服务数量

    public static ServiceCategoryObject jsonToSelf(JSONObject jsonObject) {
        ServiceCategoryObject serverCategoryObject = null;
        if (jsonObject != null) {
            serverCategoryObject = new ServiceCategoryObject();
            serverCategoryObject.Name = jsonObject.optString("Name");
            serverCategoryObject.Id = jsonObject.optInt("Id");
            serverCategoryObject.Num = jsonObject.optInt("Num");
            serverCategoryObject.SupportVip = jsonObject.optInt("SupportVip");
            serverCategoryObject.SupportDiscount = jsonObject.optInt("SupportDiscount");
            // optJSONArray returns null when SubCategory is missing or is not an array; that case
            // and an empty array both leave SubCategory empty.
            JSONArray array = jsonObject.optJSONArray("SubCategory");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // The category values passed here are read above, so this loop must stay after
                    // those assignments or the children would get 0 and null.
                    ServiceSubCategoryObject subCategory = ServiceSubCategoryObject.jsonToSelf(array.optJSONObject(i), serverCategoryObject.Id, serverCategoryObject.Name, serverCategoryObject.SupportVip, serverCategoryObject.SupportDiscount);
                    serverCategoryObject.SubCategory.add(subCategory);
                }
            }
        }
        return serverCategoryObject;
    }
}
