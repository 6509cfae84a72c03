/*
 * Holds one attribute with an id, a name, a type and a list of SubAttrData children, and moves it
 * through an Android Parcel. writeToParcel and the Parcel constructor handle the fields in the
 * same order. The sub-attribute list is written as a typed list and rebuilt through
 * SubAttrData.CREATOR.
 */
package com.zalnelia.pethousemanager.pricelist.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

import java.util.ArrayList;

public class AttrData implements Parcelable, TempBaseObject {

    public int AttrId;
    public String AttrName;
    public int AttrType;
    /**
     * Starts as an empty list. The Parcel constructor replaces it with what createTypedArrayList
     * returns, so a list set to null before writing comes back null.
     */
    public ArrayList<SubAttrData> SubAtrrList = new ArrayList<SubAttrData>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.AttrId);
        dest.writeString(this.AttrName);
        dest.writeInt(this.AttrType);
        dest.writeTypedList(this.SubAtrrList);
    }

    public AttrData() {
    }

    protected AttrData(Parcel in) {
        this.AttrId = in.readInt();
        this.AttrName = in.readString();
        this.AttrType = in.readInt();
        this.SubAtrrList =  in.createTypedArrayList(SubAttrData.CREATOR);
    }

    public static final Creator<AttrData> CREATOR = new Creator<AttrData>() {
        @Override
        public AttrData createFromParcel(Parcel source) {
            return new AttrData(source);
        }

        @Override
        public AttrData[] newArray(int size) {
            return new AttrData[size];
        }
    };
}
