/*
 * Parses a price template summary with id, number, name, icon and introduction, filling ChildList
 * from "ChildList" through PriceTempleteChildObject.jsonToSelf.
 */
package com.zalnelia.pethousemanager.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceTempleteObject extends BaseObject {
	public int Id;
	public int Number;
	public String Name;
	public String Icon;
	public String Introduce;
	/**
	 * Initialized at declaration, so it is empty rather than null when the key is absent; a
	 * non-object element makes getJSONObject throw out of jsonToSelf.
	 */
	public ArrayList<PriceTempleteChildObject> ChildList = new ArrayList<>();
	
	public static PriceTempleteObject jsonToSelf(JSONObject json) throws JSONException{
		PriceTempleteObject data = null;
		if(json!=null){
			data = new PriceTempleteObject();
			data.Id = json.optInt("Id");
			data.Number = json.optInt("Number");
			data.Name = json.optString("Name");
			data.Icon = json.optString("Icon");
			data.Introduce = json.optString("Introduce");
			JSONArray jsonArray = json.optJSONArray("ChildList");
			if(jsonArray != null){
				for(int i = 0; i< jsonArray.length() ; i++){
					data.ChildList.add(PriceTempleteChildObject.jsonToSelf(jsonArray.getJSONObject(i)));
				}
			}
		}
		return data;
	}
}
