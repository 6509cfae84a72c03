/*
 * Middle level of the area tree between CityData and CircleData: an id, a name and its CircleData
 * children, written to and rebuilt from a Parcel in one fixed field order.
 */
package com.zalnelia.pethousemanager.merchant.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DisData implements Parcelable, TempBaseObject {
    public int DisId;
    public String DisName;
    public ArrayList<CircleData> List;

    public int getDisId() {
        return DisId;
    }

    public String getDisName() {
        return DisName;
    }

    public ArrayList<CircleData> getList() {
        return List;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.DisId);
        dest.writeString(this.DisName);
        dest.writeTypedList(this.List);
    }

    public DisData() {
    }

    protected DisData(Parcel in) {
        this.DisId = in.readInt();
        this.DisName = in.readString();
        // Reads the list through CircleData.CREATOR, which must match the typed list that
        // writeToParcel wrote; an empty list stays empty and a null one returns as null.
        this.List = in.createTypedArrayList(CircleData.CREATOR);
    }

    public static final Creator<DisData> CREATOR = new Creator<DisData>() {
        @Override
        public DisData createFromParcel(Parcel source) {
            return new DisData(source);
        }

        @Override
        public DisData[] newArray(int size) {
            return new DisData[size];
        }
    };


}
