/*
 * Holds one commission entry parsed from JSON, with a local isCheck flag for selection. jsonToSelf
 * does not read Time or Id, so they stay null and 0.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class CommissionObject extends BaseObject {

    public int CommissionId;
    public String Title;

    public double Price;
    public String Status;
    public String Time;
    public String Type;
    public int Scale;

    public int Id;
    public double Commission;

    /**
     * Not read from JSON; it starts false on every new object.
     */
    public boolean isCheck = false;

    public static CommissionObject jsonToSelf(JSONObject jo) {
        CommissionObject commissionObject = null;
        if (jo != null) {
            commissionObject = new CommissionObject();
            commissionObject.CommissionId = jo.optInt("CommissionId");
            commissionObject.Title = jo.optString("Title");
            // Price and Commission use the one-argument optDouble, so a missing or non-numeric key
            // gives NaN rather than 0.
            commissionObject.Price = jo.optDouble("Price");
            commissionObject.Status = jo.optString("Status");
            commissionObject.Type = jo.optString("Type");
            commissionObject.Scale = jo.optInt("Scale");
            commissionObject.Commission = jo.optDouble("Commission");
        }
        return commissionObject;
    }

}
