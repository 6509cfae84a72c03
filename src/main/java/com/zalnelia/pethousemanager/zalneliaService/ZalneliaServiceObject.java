/*
 * Holds one node of the service tree parsed from JSON, with child nodes kept in subList.
 * jsonToSelf reads each field with the opt getters, so a missing key gives 0 for numbers and an
 * empty string for text, and it calls itself on each "SubList" entry to build the children. The
 * activities pass subList to each other as a Serializable intent extra.
 */
package com.zalnelia.pethousemanager.zalneliaService;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：铂琪服务
 */
public class ZalneliaServiceObject extends BaseObject{
	public String Name;
	public int Id;
	public String ActionValue;
	public int CheckedNumber;
	public int SaledNumber;
	/**
	 * Initialised here, so it is never null after construction; a node without children has size
	 * 0, which ClassificationActivity treats as a leaf.
	 */
	public List<ZalneliaServiceObject> subList = new ArrayList<ZalneliaServiceObject>();

	public static ZalneliaServiceObject jsonToSelf(JSONObject json) {
		if (json != null) {
			ZalneliaServiceObject mZalneliaServiceObject = new ZalneliaServiceObject();
			
			mZalneliaServiceObject.Id = json.optInt("Id");//ID
			mZalneliaServiceObject.Name = json.optString("Name");
			mZalneliaServiceObject.CheckedNumber = json.optInt("CheckedNumber");
			mZalneliaServiceObject.SaledNumber = json.optInt("SaledNumber");
			mZalneliaServiceObject.ActionValue = json.optString("ActionValue");
			JSONArray SubList = json.optJSONArray("SubList");
			// Recursion goes as deep as the SubList nesting in the JSON, one level per nested
			// array.
			if(SubList != null && SubList.length()>0){
				for (int i = 0; i < SubList.length(); i++) {
					ZalneliaServiceObject mSubObject = ZalneliaServiceObject.jsonToSelf(SubList.optJSONObject(i));
					mZalneliaServiceObject.subList.add(mSubObject);
				}
			}
			
			return mZalneliaServiceObject;
		}
		// A null json gives null.
		return null;

	}

}
