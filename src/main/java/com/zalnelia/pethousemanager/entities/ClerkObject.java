/*
 * Holds a clerk summary for lists, with image, name, job position and id, parsed from JSON. Null
 * input gives null.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class ClerkObject extends BaseObject {

    public String ClerkImg;
    public String ClerkName;
    public String JobPosition;

    public int Num;

    /**
     * The -1 holds only for objects built directly; jsonToSelf replaces it with optInt's 0 when
     * ClerkId is missing. jsonToSelf does not set Num.
     */
    public int ClerkId = -1;

    public static ClerkObject jsonToSelf(JSONObject jo) {
        ClerkObject clerkObject = null;
        if (jo != null) {
            clerkObject = new ClerkObject();
            clerkObject.ClerkId = jo.optInt("ClerkId");
            clerkObject.ClerkImg = jo.optString("ClerkImg");
            clerkObject.ClerkName = jo.optString("ClerkName");
            clerkObject.JobPosition = jo.optString("JobPosition");

        }
        return clerkObject;
    }

}
