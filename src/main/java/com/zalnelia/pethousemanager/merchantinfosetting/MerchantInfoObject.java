/*
 * A plain holder for a merchant's basic fields, filled from a JSON object by jsonToSelf.
 */
package com.zalnelia.pethousemanager.merchantinfosetting;

import com.zalnelia.pethousemanager.entities.BaseObject;

import org.json.JSONObject;

/**
 * 
 * @category 商家基本信息
 */
public class MerchantInfoObject extends BaseObject {
	public String MerchantNo   ;
    public String MerchantCode  ;
    public String MerchantName ;
    public String Phone;
    /**
     * The settings screen shows 1 as settlement-price computing and 2 as marked-price computing.
     */
    public int SettleType;
    
    /**
     * Returns null for null input. Missing keys become "" for the strings and 0 for SettleType
     * through the opt defaults; for example, {"MerchantName":"A"} gives Phone "" and SettleType 0.
     */
    public static MerchantInfoObject jsonToSelf(JSONObject json) {
        MerchantInfoObject obj = null;
        if (json != null) {
            obj = new MerchantInfoObject();
            obj.MerchantNo   = json.optString("MerchantNo");
            obj.MerchantCode  = json.optString("MerchantCode");
            obj.MerchantName = json.optString("MerchantName");
            obj.Phone = json.optString("Phone");
            obj.SettleType = json.optInt("SettleType");
        }
        return obj;
    }
    

}
