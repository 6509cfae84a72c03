/*
 * Parses a service's name, id, count and two integer support flags from JSON, returning null for a
 * null input.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class ServicePriceObject extends BaseObject{

    //服务名称
    public String Name;

    //服务ID
    public int Id;

    //服务数量
    public int ServiceNumber;

    //是否参加活动
    public int IsSupportActivity;

    //是否支持折扣
    public int IsSupportDiscount;

    public static ServicePriceObject jsonToSelf(JSONObject jsonObject)
    {
    	ServicePriceObject servicePriceObject = null;
        if(jsonObject != null)
        {
        	servicePriceObject = new ServicePriceObject();
            servicePriceObject.Name = jsonObject.optString("Name");
            servicePriceObject.Id = jsonObject.optInt("Id");
            // Missing integer keys become 0, so an absent IsSupportActivity or IsSupportDiscount
            // reads the same as an explicit 0.
            servicePriceObject.ServiceNumber = jsonObject.optInt("ServiceNumber");
            servicePriceObject.IsSupportActivity = jsonObject.optInt("IsSupportActivity");
            servicePriceObject.IsSupportDiscount = jsonObject.optInt("IsSupportDiscount");
        }
        return servicePriceObject;
    }
}
