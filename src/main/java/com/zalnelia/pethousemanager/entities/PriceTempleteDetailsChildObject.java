/*
 * One price template category that may hold sub-items: jsonToSelf parses it and its "SubList",
 * tagging each sub-item with this category's name, while selfToJson and selfArrayToJsonArray turn
 * sub-items back into JSON for PriceTempleteDetailsObject.selfCatToJson. It is Parcelable and
 * writes SubList as a generic list.
 */
package com.zalnelia.pethousemanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceTempleteDetailsChildObject extends BaseObject implements Parcelable {
	public String Name;
	public String IsHaveSub;
	public String Price;
	public String ActPrice;
	public ArrayList<PriceTempleteDetailsChildNameObject> SubList;
	
	/**
	 * Declares JSONException because getJSONObject throws if any "SubList" element is not a JSON
	 * object, aborting the whole parse.
	 */
	public static PriceTempleteDetailsChildObject jsonToSelf(JSONObject json) throws JSONException{
		PriceTempleteDetailsChildObject data = null;
		if(json!=null){
			data = new PriceTempleteDetailsChildObject();
			data.Name = json.optString("Name");
			data.IsHaveSub = json.optString("IsHaveSub");
			data.Price = json.optString("Price");
			data.ActPrice = json.optString("ActPrice");
			JSONArray jsonArray = json.optJSONArray("SubList");
			// SubList is non-null after parsing, empty when "SubList" is absent, so callers can
			// iterate without a null check.
			data.SubList = new ArrayList<>();
			if(jsonArray != null){
				for(int i = 0 ; i<jsonArray.length(); i++){
					PriceTempleteDetailsChildNameObject data2 = 
							PriceTempleteDetailsChildNameObject.jsonToSelf(jsonArray.getJSONObject(i));
					// Relies on data.Name being set above, so each sub-item carries its category
					// name even when handled apart from this object.
					data2.ParentName = data.Name;
					data.SubList.add(data2);
				}
			}
		}
		return data;
	}
	
	/**
	 * Writes Name, Id, Price and ActPrice; ParentName is not written, and null input gives null.
	 */
	public static JSONObject selfToJson(PriceTempleteDetailsChildNameObject data){
		JSONObject json = null;
		try {
			if(data!=null){
				JSONObject result = new JSONObject();
				result.accumulate("Name", data.Name);
				result.accumulate("Id", data.Id);
				result.accumulate("Price", data.Price);
				result.accumulate("ActPrice", data.ActPrice);
				json = result;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public static JSONArray selfArrayToJsonArray(ArrayList<PriceTempleteDetailsChildNameObject> data){
		JSONArray jsonArray = new JSONArray();
		if(data!=null){
			for(int i = 0 ; i< data.size() ; i++){
				JSONObject json = selfToJson(data.get(i));
				if(json!=null){
					jsonArray.put(json);
				}
			}
		}
		return jsonArray;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.Name);
		dest.writeString(this.IsHaveSub);
		dest.writeString(this.Price);
		dest.writeString(this.ActPrice);
		// writeList stores each element with its class, so readList can recreate them through the
		// class loader given in the Parcel constructor.
		dest.writeList(this.SubList);
	}

	public PriceTempleteDetailsChildObject() {
	}

	protected PriceTempleteDetailsChildObject(Parcel in) {
		this.Name = in.readString();
		this.IsHaveSub = in.readString();
		this.Price = in.readString();
		this.ActPrice = in.readString();
		this.SubList = new ArrayList<>();
		in.readList(this.SubList, PriceTempleteDetailsChildNameObject.class.getClassLoader());
	}

	public static final Parcelable.Creator<PriceTempleteDetailsChildObject> CREATOR = new Parcelable.Creator<PriceTempleteDetailsChildObject>() {
		@Override
		public PriceTempleteDetailsChildObject createFromParcel(Parcel source) {
			return new PriceTempleteDetailsChildObject(source);
		}

		@Override
		public PriceTempleteDetailsChildObject[] newArray(int size) {
			return new PriceTempleteDetailsChildObject[size];
		}
	};
}
