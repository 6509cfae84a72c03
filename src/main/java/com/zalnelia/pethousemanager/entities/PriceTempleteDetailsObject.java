/*
 * Parses a full price template: name and flags, a "HeadList" of header names and a "SubList" of
 * categories, each element handed to its own class's jsonToSelf. The self*ToJson methods go the
 * other way, with selfCatToJson nesting PriceTempleteDetailsChildObject.selfArrayToJsonArray for
 * each category's sub-items.
 */
package com.zalnelia.pethousemanager.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 价格模版详情的数据
 */
public class PriceTempleteDetailsObject extends BaseObject {
	public String ServicePriceName;// 模版名
	public int CanUseMemberPrice;// 是否开启会员价
	public int CanUseDiscountPrice;// 是否开启打折价
	public int IsDefault;// 是否是默认模版
	public int PriceId;
	public ArrayList<PriceTempleteDetailsHeadNameObject> HeadList;
	public ArrayList<PriceTempleteDetailsChildObject> CatList;

	public static PriceTempleteDetailsObject jsonToSelf(JSONObject json)
			throws JSONException {
		PriceTempleteDetailsObject data = null;
		if (json != null) {
			data = new PriceTempleteDetailsObject();
			data.ServicePriceName = json.optString("ServicePriceName");
			data.CanUseMemberPrice = json.optInt("CanUseMemberPrice");
			data.CanUseDiscountPrice = json.optInt("CanUseDiscountPrice");
			data.IsDefault = json.optInt("IsDefault");
			data.PriceId = json.optInt("PriceId");
			// Both lists are created even when their arrays are absent, so HeadList and CatList
			// are non-null after parsing; a non-object element makes getJSONObject throw and the
			// JSONException propagates.
			JSONArray headjsonArray = json.optJSONArray("HeadList");
			data.HeadList = new ArrayList<>();
			if (headjsonArray != null) {
				for (int i = 0; i < headjsonArray
						.length(); i++) {
					data.HeadList.add(PriceTempleteDetailsHeadNameObject
							.jsonToSelf(headjsonArray.getJSONObject(i)));
				}
			}
			// Categories come from the "SubList" key into CatList, the same key name each category
			// uses for its own sub-items.
			JSONArray catjsonArray = json.optJSONArray("SubList");
			data.CatList = new ArrayList<>();
			if (catjsonArray != null) {
				for (int i = 0; i < catjsonArray.length(); i++) {
					data.CatList.add(PriceTempleteDetailsChildObject
							.jsonToSelf(catjsonArray.getJSONObject(i)));
				}
			}
		}
		return data;
	}

	public static JSONObject selfCatToJson(PriceTempleteDetailsChildObject data) {
		JSONObject json = null;
		try {
			if (data != null) {
				JSONObject result = new JSONObject();
				result.accumulate("Name", data.Name);
				result.accumulate("IsHaveSub", data.IsHaveSub);
				result.accumulate("Price", data.Price);
				result.accumulate("ActPrice", data.ActPrice);
				result.accumulate("SubList", PriceTempleteDetailsChildObject.selfArrayToJsonArray(data.SubList));
				json = result;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Entries whose selfCatToJson result is null, such as null entries, are left out, so the array
	 * can be shorter than the list.
	 */
	public static JSONArray selfCatArrayToJsonArray(
			ArrayList<PriceTempleteDetailsChildObject> data) {
		JSONArray jsonArray = new JSONArray();
		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				JSONObject json = selfCatToJson(data.get(i));
				if (json != null) {
					jsonArray.put(json);
				}
			}
		}
		return jsonArray;
	}

	/**
	 * Writes only "Name"; null input gives null, which selfHeadArrayToJsonArray skips.
	 */
	public static JSONObject selfHeadToJson(PriceTempleteDetailsHeadNameObject data) {
		JSONObject json = null;
		try {
			if (data != null) {
				JSONObject result = new JSONObject();
				result.accumulate("Name", data.Name);
				json = result;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public static JSONArray selfHeadArrayToJsonArray(
			ArrayList<PriceTempleteDetailsHeadNameObject> data) {
		JSONArray jsonArray = new JSONArray();
		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				JSONObject json = selfHeadToJson(data.get(i));
				if (json != null) {
					jsonArray.put(json);
				}
			}
		}
		return jsonArray;
	}
}
