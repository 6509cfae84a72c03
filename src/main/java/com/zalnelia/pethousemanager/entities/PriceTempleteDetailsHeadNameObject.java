/*
 * Holds one column header name of a price template, parsed from a JSON object's "Name" and
 * Parcelable; CREATOR rebuilds it by reading back the single string writeToParcel writes.
 */
package com.zalnelia.pethousemanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PriceTempleteDetailsHeadNameObject extends BaseObject implements Parcelable {
	public String Name;

	/**
	 * Returns null for null input; a missing "Name" key gives an empty string rather than null.
	 */
	public static PriceTempleteDetailsHeadNameObject jsonToSelf(JSONObject json) {
		PriceTempleteDetailsHeadNameObject data = null;
		if (json != null) {
			data = new PriceTempleteDetailsHeadNameObject();
			data.Name = json.optString("Name");
		}
		return data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.Name);
	}

	public PriceTempleteDetailsHeadNameObject() {
	}

	protected PriceTempleteDetailsHeadNameObject(Parcel in) {
		this.Name = in.readString();
	}

	public static final Parcelable.Creator<PriceTempleteDetailsHeadNameObject> CREATOR = new Parcelable.Creator<PriceTempleteDetailsHeadNameObject>() {
		@Override
		public PriceTempleteDetailsHeadNameObject createFromParcel(
				Parcel source) {
			return new PriceTempleteDetailsHeadNameObject(source);
		}

		@Override
		public PriceTempleteDetailsHeadNameObject[] newArray(int size) {
			return new PriceTempleteDetailsHeadNameObject[size];
		}
	};

}
