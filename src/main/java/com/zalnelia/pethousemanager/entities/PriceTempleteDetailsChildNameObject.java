/*
 * A priced sub-item of a price template category, parsed from JSON and Parcelable; ParentName is
 * not read from JSON but filled in by PriceTempleteDetailsChildObject.jsonToSelf with the owning
 * category's name.
 */
package com.zalnelia.pethousemanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PriceTempleteDetailsChildNameObject extends BaseObject implements Parcelable {
	public int Id;
	public String ParentName;
	public String Name;
	/**
	 * Prices stay the strings sent in the JSON; no numeric parsing happens here.
	 */
	public String Price;
	public String ActPrice;
	
	public static PriceTempleteDetailsChildNameObject jsonToSelf(JSONObject json){
		PriceTempleteDetailsChildNameObject data = null;
		if(json!=null){
			data = new PriceTempleteDetailsChildNameObject();
			data.Id = json.optInt("Id");
			data.Name = json.optString("Name");
			data.Price = json.optString("Price");
			data.ActPrice = json.optString("ActPrice");
		}
		return data;
	}

	public PriceTempleteDetailsChildNameObject() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * ParentName is written last, after ActPrice, and the Parcel constructor reads it in that same
	 * slot; both sides must keep the order Id, Name, Price, ActPrice, ParentName.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.Id);
		dest.writeString(this.Name);
		dest.writeString(this.Price);
		dest.writeString(this.ActPrice);
		dest.writeString(this.ParentName);
	}

	protected PriceTempleteDetailsChildNameObject(Parcel in) {
		this.Id = in.readInt();
		this.Name = in.readString();
		this.Price = in.readString();
		this.ActPrice = in.readString();
		this.ParentName = in.readString();
	}

	public static final Parcelable.Creator<PriceTempleteDetailsChildNameObject> CREATOR = new Parcelable.Creator<PriceTempleteDetailsChildNameObject>() {
		@Override
		public PriceTempleteDetailsChildNameObject createFromParcel(Parcel source) {
			return new PriceTempleteDetailsChildNameObject(source);
		}

		@Override
		public PriceTempleteDetailsChildNameObject[] newArray(int size) {
			return new PriceTempleteDetailsChildNameObject[size];
		}
	};
	
}
