/*
 * Converts pets between JSON and PetObject: jsonToSelf reads one object, selfToJson writes one,
 * and selfArrayToJsonArray joins several selfToJson results into a JSON array string.
 */
package com.zalnelia.pethousemanager.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PetObject extends BaseObject {
	public int PetId;
	public String PetName;
	public int PetSex;
	public String PetType;
	public String PetIcon;
	public String Note;
	public int PetTypeId;
	
	public static PetObject jsonToSelf( JSONObject jsonObject ) {
		PetObject data = null;
		if ( jsonObject != null ) {
			data = new PetObject();
			
			data.PetId = jsonObject.optInt("PetId");
			data.PetName = jsonObject.optString("PetName");
			data.PetSex = jsonObject.optInt("PetSex");
			data.PetType = jsonObject.optString("PetType");
			data.PetIcon = jsonObject.optString("PetIcon");
			data.Note = jsonObject.optString("Note");
			data.PetTypeId = jsonObject.optInt("PetTypeId");
		}
		return data;
	}
	
	/**
	 * Writes only name, sex, type, type id and note; PetId and PetIcon are not included, and a
	 * null pet gives null.
	 */
	public static JSONObject selfToJson ( PetObject data ) {
		JSONObject json = null;
		if ( null != data ) {
			try {
				JSONObject result = new JSONObject();
				result.accumulate("PetName", data.PetName);
				result.accumulate("PetSex", data.PetSex);
				result.accumulate("PetType", data.PetType);
				result.accumulate("PetTypeId", data.PetTypeId);
				result.accumulate("Note", data.Note);
				json = result;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json;
	}
	
	/**
	 * Returns the array as text rather than a JSONArray; a null list gives "[]", and null elements
	 * are skipped because selfToJson returns null for them, so the output can be shorter than the
	 * list.
	 */
	public static String selfArrayToJsonArray ( ArrayList<PetObject> dataArray ) {
		JSONArray jsonArray = new JSONArray();
		if ( null != dataArray ) {
			for (int i=0; i<dataArray.size(); i++) {
				JSONObject json = selfToJson(dataArray.get(i));
				if ( null != json ) {
					jsonArray.put(json);
				}
			}
		}
		return jsonArray.toString();
	}
}
