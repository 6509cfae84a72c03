package com.zalnelia.pethousemanager.pricelist.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

/**
 * The two ends of a range attribute: the values a start may take and the values an end may take.
 */
public class TwoRangeData implements TempBaseObject, Parcelable {
    public RangeData start;
    public RangeData end;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.start, flags);
        dest.writeParcelable(this.end, flags);
    }

    public TwoRangeData() {
    }

    /**
     * Reads start, then end, as writeToParcel writes them.
     */
    protected TwoRangeData(Parcel in) {
        this.start = in.readParcelable(RangeData.class.getClassLoader());
        this.end = in.readParcelable(RangeData.class.getClassLoader());
    }

    public static final Creator<TwoRangeData> CREATOR = new Creator<TwoRangeData>() {
        @Override
        public TwoRangeData createFromParcel(Parcel source) {
            return new TwoRangeData(source);
        }

        @Override
        public TwoRangeData[] newArray(int size) {
            return new TwoRangeData[size];
        }
    };
}
