/*
 * Holds a beautician's display data parsed from JSON: image, merchant name, nickname, user name,
 * star rating and comment count. Null input gives null, and a missing CommentNumber reads as 0.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class BeauticianObject extends BaseObject {

    public String UserImg;
    public String MerchantName;
    public String UserNickName;
    public String UserName;
    public float StarLevel;
    public int CommentNumber;

    public static BeauticianObject jsonToSelf(JSONObject jo) {
        BeauticianObject beauticianObject = null;
        if (jo != null) {
            beauticianObject = new BeauticianObject();
            beauticianObject.UserImg = jo.optString("UserImg");
            beauticianObject.MerchantName = jo.optString("MerchantName");
            beauticianObject.UserNickName = jo.optString("UserNickName");
            beauticianObject.UserName = jo.optString("UserName");
            beauticianObject.CommentNumber = jo.optInt("CommentNumber");
            // optDouble returns a double, so the value is narrowed to float and defaults to 0.0
            // when absent or not numeric; for example, 4.5 becomes 4.5f.
            beauticianObject.StarLevel = (float) jo.optDouble("StarLevel", 0.0);
        }
        return beauticianObject;
    }

}
