/*
 * Pairs a count with a status string, parsed by jsonToSelf, which returns null for null input and
 * uses opt defaults for absent keys.
 */
package com.zalnelia.pethousemanager.marketcenter;

import com.zalnelia.pethousemanager.entities.BaseObject;

import org.json.JSONObject;

public class MarketingNumberObject extends BaseObject{

	public int Number;
	public String Status;
	public static MarketingNumberObject jsonToSelf(JSONObject json){
		MarketingNumberObject object = null;
		if(json != null){
			object = new MarketingNumberObject();
			object.Number = json.optInt("Number");
			object.Status = json.optString("Status");
		}
		return object;
	}
}
