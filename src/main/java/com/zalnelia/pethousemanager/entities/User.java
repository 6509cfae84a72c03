/*
 * Holds the profile of the logged-in user and their merchant. Two JsonToSelf overloads read it
 * from a JSON object. The one-argument form also reads Token, Telephone, Permission and IsSelf,
 * while the three-argument form reads the same profile fields without those four. Neither overload
 * fills Expires, username, easeMobUserName or easeMobPassword, so those keep their initial values.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class User extends BaseObject {

    private static final long serialVersionUID = 1L;
    public String UserImg;//用户头像
    /**
     * The -1 and empty-string start values only hold for a User built without parsing; JsonToSelf
     * sets MerchantId and VetMerchantId to 0 when their keys are missing.
     */
    public int MerchantId = -1;//企业ID
    public String MerchantName = "";//企业名称
    public int OperatorId;//	店员ID
    public int VetMerchantId = -1;//	兽医企业ID
    public String MerchantTele;//	电话
    public String MerchantCode;//	宠物码
    public String Token;//	用户密钥
    public String Expires;
    public int IsBindTelephone;//	是否绑定手机
    public String UserNickName;//	昵称
    public String Introduction;//	简介
    public String username;//	用户名
    public String Telephone;//	手机号
    public String easeMobUserName = "";//	环信用户名
    public String easeMobPassword = "";//	环信密码
    public String Permission;//	权限列表
    public String cityId;//	城市ID
    public boolean hasInformation;
    /**
     * Only the one-argument overload sets IsSelf; otherwise it stays 0.
     */
    public int IsSelf;

    public static User JsonToSelf(JSONObject jsonObject, String mouldToken, String rongyunToken) {
        User user = null;
        if (null != jsonObject) {
            user = new User();
            user.UserImg = jsonObject.optString("UserImg");
            user.MerchantId = jsonObject.optInt("MerchantId");
            user.MerchantName = jsonObject.optString("MerchantName");
            user.OperatorId = jsonObject.optInt("OperatorId");
            user.VetMerchantId = jsonObject.optInt("VetMerchantId");
            user.MerchantTele = jsonObject.optString("MerchantTele");
            user.MerchantCode = jsonObject.optString("MerchantCode");
            user.IsBindTelephone = jsonObject.optInt("IsBindTelephone");
            user.UserNickName = jsonObject.optString("UserNickName");
            user.Introduction = jsonObject.optString("Introduction");
            // HasInformation is read with optBoolean, so a missing or non-boolean value gives
            // false.
            user.hasInformation = jsonObject.optBoolean("HasInformation");
            user.cityId = jsonObject.optString("CityId");
        }

        return user;
    }

    public static User JsonToSelf(JSONObject jsonObject) {
        User user = null;
        if (null != jsonObject) {
            user = new User();
            user.UserImg = jsonObject.optString("UserImg");
            user.MerchantId = jsonObject.optInt("MerchantId");
            user.MerchantName = jsonObject.optString("MerchantName");
            user.OperatorId = jsonObject.optInt("OperatorId");
            user.VetMerchantId = jsonObject.optInt("VetMerchantId");
            user.MerchantTele = jsonObject.optString("MerchantTele");
            user.MerchantCode = jsonObject.optString("MerchantCode");
            // Token is stored as given, and a missing key yields an empty string rather than null.
            user.Token = jsonObject.optString("Token");
            user.IsBindTelephone = jsonObject.optInt("IsBindTelephone");
            user.UserNickName = jsonObject.optString("UserNickName");
            user.Introduction = jsonObject.optString("Introduction");
            user.Telephone = jsonObject.optString("Telephone");
            user.Permission = jsonObject.optString("Permission");
            user.hasInformation = jsonObject.optBoolean("HasInformation");
            user.cityId = jsonObject.optString("CityId");
            user.IsSelf = jsonObject.optInt("IsSelf");
        }

        return user;
    }
}
