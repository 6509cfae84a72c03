/*
 * Holds an id, name and introduction parsed from JSON and made Parcelable, with CREATOR rebuilding
 * it through the Parcel constructor.
 */
package com.zalnelia.pethousemanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PriceTempleteChildObject extends BaseObject implements Parcelable {
	public int Id;
	public String Name;
	public String Introduce;
	
	public static PriceTempleteChildObject jsonToSelf(JSONObject json){
		PriceTempleteChildObject data = null;
		if(json!=null){
			data = new PriceTempleteChildObject();
			data.Id = json.optInt("Id");
			data.Name = json.optString("Name");
			data.Introduce = json.optString("Introduce");
		}
		return data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here must match the Parcel constructor exactly: int Id, then Name, then
	 * Introduce. Reordering one side misreads every later value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.Id);
		dest.writeString(this.Name);
		dest.writeString(this.Introduce);
	}

	public PriceTempleteChildObject() {
	}

	protected PriceTempleteChildObject(Parcel in) {
		this.Id = in.readInt();
		this.Name = in.readString();
		this.Introduce = in.readString();
	}

	/**
	 * Required by Parcelable; the framework uses it to rebuild single objects and arrays from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<PriceTempleteChildObject> CREATOR = new Parcelable.Creator<PriceTempleteChildObject>() {
		@Override
		public PriceTempleteChildObject createFromParcel(Parcel source) {
			return new PriceTempleteChildObject(source);
		}

		@Override
		public PriceTempleteChildObject[] newArray(int size) {
			return new PriceTempleteChildObject[size];
		}
	};
	
}
