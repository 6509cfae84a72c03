/*
 * Top of the area tree: a ProData carries an id, a name and its CityData list, each of which nests
 * DisData and then CircleData, so parcelling one ProData writes the whole subtree in one pass.
 */
package com.zalnelia.pethousemanager.merchant.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProData implements Parcelable, TempBaseObject {
    public int ProId;
    public String ProName;
    public ArrayList<CityData> List;


    public int getProId() {
        return ProId;
    }

    public String getProName() {
        return ProName;
    }

    public ArrayList<CityData> getList() {
        return List;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ProId);
        dest.writeString(this.ProName);
        dest.writeTypedList(this.List);
    }

    public ProData() {
    }

    protected ProData(Parcel in) {
        this.ProId = in.readInt();
        this.ProName = in.readString();
        // CityData.CREATOR rebuilds each city, and through it every DisData and CircleData below,
        // reading recursively in the same order that writeToParcel used.
        this.List = in.createTypedArrayList(CityData.CREATOR);
    }

    public static final Creator<ProData> CREATOR = new Creator<ProData>() {
        @Override
        public ProData createFromParcel(Parcel source) {
            return new ProData(source);
        }

        @Override
        public ProData[] newArray(int size) {
            return new ProData[size];
        }
    };
}
