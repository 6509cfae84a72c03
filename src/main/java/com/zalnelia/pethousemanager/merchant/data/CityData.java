/*
 * Describes one city node: an id, a name and a list of DisData children, parcelled recursively so
 * that a whole city subtree, including each child's CircleData list, travels in one Parcel;
 * ProData holds lists of these.
 */
package com.zalnelia.pethousemanager.merchant.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CityData implements Parcelable, TempBaseObject {
    public int CityId;
    public String CityName;
    public ArrayList<DisData> List;

    public int getCityId() {
        return CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public ArrayList<DisData> getList() {
        return List;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.CityId);
        dest.writeString(this.CityName);
        // writeTypedList writes the element count and then each DisData in turn; a null list is
        // written as a marker and comes back as null, not as an empty list.
        dest.writeTypedList(this.List);
    }

    public CityData() {
    }

    protected CityData(Parcel in) {
        this.CityId = in.readInt();
        this.CityName = in.readString();
        this.List = in.createTypedArrayList(DisData.CREATOR);
    }

    public static final Creator<CityData> CREATOR = new Creator<CityData>() {
        @Override
        public CityData createFromParcel(Parcel source) {
            return new CityData(source);
        }

        @Override
        public CityData[] newArray(int size) {
            return new CityData[size];
        }
    };
}
