/*
 * Parses an action path and value pair from JSON into two strings, returning null for a null input
 * and empty strings for missing keys.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

/**
 * WebObject
 * 
 */
public class WebObject extends BaseObject{
	public String actionPath;
    public String actionValue;
	
	public static WebObject jsonToSelf(JSONObject jsonObject) {
		WebObject webObject = null;
        if (jsonObject != null) {
        	webObject = new WebObject();
        	webObject.actionPath = jsonObject.optString("actionPath");
        	webObject.actionValue = jsonObject.optString("actionValue");
        }
        return webObject;
	}
}
