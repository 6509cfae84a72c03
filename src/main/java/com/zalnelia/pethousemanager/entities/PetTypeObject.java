/*
 * Holds a pet type's id, name and icon read from one JSON object; null input gives null, and
 * missing keys give 0 or empty strings.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class PetTypeObject extends BaseObject {
	public int TypeId;
	public String TypeName;
	public String TypeIcon;
	
	public static PetTypeObject jsonToSelf( JSONObject jsonObject ) {
		PetTypeObject data = null;
		if ( jsonObject != null ) {
			data = new PetTypeObject();
			
			data.TypeId = jsonObject.optInt("TypeId");
			data.TypeName = jsonObject.optString("TypeName");
			data.TypeIcon = jsonObject.optString("TypeIcon");
		}
		return data;
	}
}
