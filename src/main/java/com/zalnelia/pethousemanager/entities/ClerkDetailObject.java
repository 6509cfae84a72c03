/*
 * Holds a clerk's full profile parsed from JSON: image, name, phone, job position and its id, join
 * time, password, information, clerk number, validation flag and settlement amount. Null input
 * gives null, and missing text keys become empty strings.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class ClerkDetailObject extends BaseObject {

    public String ClerkImg;
    public String Name;
    public String Phone;
    public String JobPosition;

    public String JoinShopTime;
    public String Password;

    public String Information;
    public String ClerkNo;

    public int JobPositionId;
    public int Validate;

    public float Settlement;

    public static ClerkDetailObject jsonToSelf(JSONObject jo) {
        ClerkDetailObject clerkDetailObject = null;
        if (jo != null) {
            clerkDetailObject = new ClerkDetailObject();
            clerkDetailObject.ClerkImg = jo.optString("ClerkImg");
            clerkDetailObject.Name = jo.optString("Name");
            clerkDetailObject.Phone = jo.optString("Phone");
            clerkDetailObject.JobPosition = jo.optString("JobPosition");
            clerkDetailObject.JoinShopTime = jo.optString("JoinShopTime");
            clerkDetailObject.Password = jo.optString("Password");
            clerkDetailObject.Information = jo.optString("Information");
            clerkDetailObject.ClerkNo = jo.optString("ClerkNo");

            // Missing integer keys read as 0.
            clerkDetailObject.JobPositionId = jo.optInt("JobPositionId");
            clerkDetailObject.Validate = jo.optInt("Validate");
            // The one-argument optDouble returns NaN when Settlement is missing or not numeric,
            // and the cast keeps it as Float.NaN rather than 0.
            clerkDetailObject.Settlement = (float) jo.optDouble("Settlement");
        }
        return clerkDetailObject;
    }

}
