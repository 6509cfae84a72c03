/*
 * Describes a default attribute: an id, a name, a type, an int user_define value, a string array
 * of values and an optional TwoRangeData range. All six fields move through a Parcel in
 * declaration order.
 */
package com.zalnelia.pethousemanager.pricelist.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

public class DefaultAttrData implements Parcelable, TempBaseObject {
    public int id;
    public String name;
    public int type;
    public int user_define;
    /**
     * Serialized as a string array together with its length, so an empty array and a null array
     * stay distinct after the round trip.
     */
    public String[] value;
    /**
     * Written with writeParcelable, which records the class name before the contents. The
     * constructor reads it back using TwoRangeData's class loader, and a null range comes back as
     * null.
     */
    public TwoRangeData range;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.user_define);
        dest.writeStringArray(this.value);
        dest.writeParcelable(this.range, flags);
    }

    public DefaultAttrData() {
    }

    protected DefaultAttrData(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.type = in.readInt();
        this.user_define = in.readInt();
        this.value = in.createStringArray();
        this.range = in.readParcelable(TwoRangeData.class.getClassLoader());
    }

    public static final Creator<DefaultAttrData> CREATOR = new Creator<DefaultAttrData>() {
        @Override
        public DefaultAttrData createFromParcel(Parcel source) {
            return new DefaultAttrData(source);
        }

        @Override
        public DefaultAttrData[] newArray(int size) {
            return new DefaultAttrData[size];
        }
    };
}
