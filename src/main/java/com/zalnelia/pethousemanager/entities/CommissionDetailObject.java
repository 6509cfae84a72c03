/*
 * Holds one settlement record parsed from JSON: id, amount, status text and colour, creation time
 * and title. Every field except the id is kept as a string, and null input yields null.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class CommissionDetailObject extends BaseObject {

    public int SettledId;
    public String SettledMoney;
    public String SettledStatus;
    public String SettledColor;
    public String CreateTime;
    public String SettledTitle;

    public static CommissionDetailObject jsonToSelf(JSONObject jo) {
        CommissionDetailObject commissionObject = null;
        if (jo != null) {
            commissionObject = new CommissionDetailObject();
            commissionObject.SettledId = jo.optInt("SettledId");
            // The amount is kept as text, so any arithmetic on it needs parsing first.
            commissionObject.SettledMoney = jo.optString("SettledMoney");
            commissionObject.SettledStatus = jo.optString("SettledStatus");
            commissionObject.SettledColor = jo.optString("SettledColor");
            commissionObject.CreateTime = jo.optString("CreateTime");
            commissionObject.SettledTitle = jo.optString("SettledTitle");
        }
        return commissionObject;
    }

}
