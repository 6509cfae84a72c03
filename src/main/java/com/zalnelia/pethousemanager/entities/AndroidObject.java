/*
 * Holds an Android target's path and value parsed from JSON. A null object gives null, and missing
 * keys give empty strings from optString.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class AndroidObject extends BaseObject {

    public String actionPath;
    public String actionValue;

    public static AndroidObject jsonToSelf(JSONObject jsonObject){
        AndroidObject androidObject = null;
        if (jsonObject != null){
            androidObject = new AndroidObject();
            androidObject.actionPath = jsonObject.optString("actionPath");
            androidObject.actionValue = jsonObject.optString("actionValue");
        }
        return androidObject;
    }
}
