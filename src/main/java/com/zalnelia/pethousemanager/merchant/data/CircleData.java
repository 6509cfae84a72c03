/*
 * Holds one leaf entry of the area tree, an integer id and a name, and moves it across Android
 * Parcels; DisData carries a list of these, so its parcel constructor rebuilds them through this
 * class's CREATOR.
 */
package com.zalnelia.pethousemanager.merchant.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CircleData implements Parcelable, TempBaseObject {

    public int CircleId;
    public String CirCleName;

    public int getCircleId() {
        return CircleId;
    }

    public String getCirCleName() {
        return CirCleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int is written first and then the string, and the Parcel constructor must read them
        // back in exactly that order.
        dest.writeInt(this.CircleId);
        dest.writeString(this.CirCleName);
    }

    public CircleData() {
    }

    protected CircleData(Parcel in) {
        this.CircleId = in.readInt();
        this.CirCleName = in.readString();
    }

    public static final Creator<CircleData> CREATOR = new Creator<CircleData>() {
        @Override
        public CircleData createFromParcel(Parcel source) {
            return new CircleData(source);
        }

        @Override
        public CircleData[] newArray(int size) {
            return new CircleData[size];
        }
    };


}
