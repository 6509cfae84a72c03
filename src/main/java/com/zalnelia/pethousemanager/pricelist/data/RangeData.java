/*
 * Holds a numeric range with min, max, step, a unit string and a last value. All five fields are
 * carried through a Parcel in that order, with the unit string between step and last.
 */
package com.zalnelia.pethousemanager.pricelist.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

public class RangeData implements TempBaseObject, Parcelable{
    public int min;
    public int max;
    /**
     * Nothing here ties min, max and step together. A zero or negative step, or a min above max,
     * is stored and passed on as given.
     */
    public int step;
    public String unit;
    public int last;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.min);
        dest.writeInt(this.max);
        dest.writeInt(this.step);
        dest.writeString(this.unit);
        dest.writeInt(this.last);
    }

    public RangeData() {
    }

    protected RangeData(Parcel in) {
        this.min = in.readInt();
        this.max = in.readInt();
        this.step = in.readInt();
        this.unit = in.readString();
        this.last = in.readInt();
    }

    public static final Creator<RangeData> CREATOR = new Creator<RangeData>() {
        @Override
        public RangeData createFromParcel(Parcel source) {
            return new RangeData(source);
        }

        @Override
        public RangeData[] newArray(int size) {
            return new RangeData[size];
        }
    };
}
