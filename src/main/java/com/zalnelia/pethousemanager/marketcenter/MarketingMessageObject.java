/*
 * Holds one marketing message record, and jsonToSelf builds it from JSON, returning null for a
 * null object and using the org.json opt defaults for missing keys.
 */
package com.zalnelia.pethousemanager.marketcenter;

import com.zalnelia.pethousemanager.entities.BaseObject;

import org.json.JSONObject;

public class MarketingMessageObject extends BaseObject {
	public int MarketingId;
	public String Time;
	public int Status;
	public String Content;
	public String Reason;

	public static MarketingMessageObject jsonToSelf(JSONObject json) {
		MarketingMessageObject object = null;
		if (json != null) {
			object = new MarketingMessageObject();
			object.MarketingId = json.optInt("MarketingId");
			object.Time = json.optString("Time");
			object.Status = json.optInt("Status");
			object.Content = json.optString("Content");
			object.Reason = json.optString("Reason");
		}
		return object;
	}

}
