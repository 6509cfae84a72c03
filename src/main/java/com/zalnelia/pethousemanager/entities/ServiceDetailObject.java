/*
 * Parses the details of a single service from one flat JSON object: its category names and ids,
 * name, id, regular and member price and two support flags. A null input returns null.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

/**
 * 服务详细信息
 * 
 */
public class ServiceDetailObject extends BaseObject {

    //交易企业一级分类名称
    public String FirstCategoryName;

    //交易企业一级分类ID
    public int FirstCategoryId;

    //交易企业二级分类名称
    public String SecondCategoryName;

    //服务名称
    public String Name;

    //服务Id
    public int Id;

    //原价，即非会员价
    public double Price;

    //会员价
    public double VipPrice;

    //SupportVip
    public int SupportVip;
    //SupportDiscount
    public int SupportDiscount;

    public static ServiceDetailObject jsonToSelf(JSONObject jsonObject)
    {
    	ServiceDetailObject serviceDetailObject = null;
        if(jsonObject != null)
        {
        	serviceDetailObject = new ServiceDetailObject();
        	serviceDetailObject.FirstCategoryName = jsonObject.optString("FirstCategoryName");
        	serviceDetailObject.FirstCategoryId = jsonObject.optInt("FirstCategoryId");
        	serviceDetailObject.SecondCategoryName = jsonObject.optString("SecondCategoryName");
        	serviceDetailObject.Name = jsonObject.optString("Name");
        	serviceDetailObject.Id = jsonObject.optInt("Id");
        	// Price and VipPrice use optDouble without a default, so a missing or non-numeric
        	// value becomes NaN rather than 0, while integer fields such as SupportVip fall back
        	// to 0.
        	serviceDetailObject.Price = jsonObject.optDouble("Price");
        	serviceDetailObject.VipPrice = jsonObject.optDouble("VipPrice");
        	serviceDetailObject.SupportVip = jsonObject.optInt("SupportVip");
        	serviceDetailObject.SupportDiscount = jsonObject.optInt("SupportDiscount");
        }
        return serviceDetailObject;
    }
}
