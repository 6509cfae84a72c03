/*
 * Describes one service line. jsonToSelf reads the name, id and prices and builds wholeName from a
 * title given by the caller; it takes the two support flags from the caller, not from the JSON.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class ServiceObject extends BaseObject{

    //服务名称
    public String Name;

    //ServiceId
    public int Id;
    //SupportVipDiscount
    public int SupportVip;
    //SupportDiscount
    public int SupportDiscount;
    public double Price;
    /**
     * jsonToSelf replaces this -1 start value, giving NaN when VipPrice is missing.
     */
    public double VipPrice = -1;
    //CategoryId
    public int CategoryId;

    //titleName
    public String titleName;
    //titleId
    public int titleId;

    //分类数目
    public int Num;

    public String wholeName;

    /**
     * jsonToSelf never sets ClerkId, ModifyPrice or SubPrice, so parsed services keep -1 in them.
     */
    public int ClerkId = -1;//员工ID
    
    public String ClerkName;//员工名称
    
    public double ModifyPrice = -1;//优惠价格
    
    public double SubPrice = -1;//折扣价格
    

    public static ServiceObject jsonToSelf(JSONObject jsonObject,String wholeTitle,int supportVipDiscount,int supportDisDiscount){
        ServiceObject serviceObject = null;
        if(jsonObject != null){
            serviceObject = new ServiceObject();
            serviceObject.Name = jsonObject.optString("Name");
            serviceObject.Id = jsonObject.optInt("Id");
            serviceObject.Price = jsonObject.optDouble("Price");
            serviceObject.VipPrice = jsonObject.optDouble("VipPrice");
            // With wholeTitle "Bath Large" and Name "Wash", this gives "Bath Large Wash".
            serviceObject.wholeName = wholeTitle + " " + serviceObject.Name;
            serviceObject.SupportVip = supportVipDiscount;
            serviceObject.SupportDiscount = supportDisDiscount;
        }
        return serviceObject;
    }
}
