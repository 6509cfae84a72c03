/*
 * Package-private holder for a category and city id read from JSON; the factory returns null for
 * null input and empty strings for absent keys.
 */
package com.zalnelia.pethousemanager.entities;

import java.io.Serializable;

import org.json.JSONObject;

class O2oObject extends BaseObject implements Serializable {
	public String category;
	public String cityId;

	public static O2oObject jsonToSelf(JSONObject jsonObject) {
		O2oObject data = null;
		if (jsonObject != null) {
			data = new O2oObject();
			data.category  = jsonObject.optString("category");
			data.cityId  = jsonObject.optString("cityId");
		}
		return data;
	}
}
