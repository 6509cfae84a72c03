/*
 * Represents a selectable sub-attribute with an id, a name, a checked flag, an optional
 * TwoRangeData range and a value string. It is the element type of AttrData's sub-attribute list,
 * and all five fields go through a Parcel in declaration order.
 */
package com.zalnelia.pethousemanager.pricelist.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

public class SubAttrData implements Parcelable, TempBaseObject {
    public int SubAttrId;
    public String SubAttrName;
    /**
     * Stored in the Parcel as one byte: true writes 1 and false writes 0. On reading, any non-zero
     * byte counts as true.
     */
    public boolean isChecked;
    /**
     * A nullable nested Parcelable. writeParcelable stores its class name so the constructor can
     * rebuild it with TwoRangeData's class loader.
     */
    public TwoRangeData range;
    public String subAttrValue;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.SubAttrId);
        dest.writeString(this.SubAttrName);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.range, flags);
        dest.writeString(this.subAttrValue);
    }

    public SubAttrData() {
    }

    protected SubAttrData(Parcel in) {
        this.SubAttrId = in.readInt();
        this.SubAttrName = in.readString();
        this.isChecked = in.readByte() != 0;
        this.range = in.readParcelable(TwoRangeData.class.getClassLoader());
        this.subAttrValue = in.readString();
    }

    public static final Creator<SubAttrData> CREATOR = new Creator<SubAttrData>() {
        @Override
        public SubAttrData createFromParcel(Parcel source) {
            return new SubAttrData(source);
        }

        @Override
        public SubAttrData[] newArray(int size) {
            return new SubAttrData[size];
        }
    };
}
