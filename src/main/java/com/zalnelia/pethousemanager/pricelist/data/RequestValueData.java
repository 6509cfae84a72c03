/*
 * Holds one sub-value under a RequestAttrData: ids linking it to a service attribute, a default
 * value and a parent attribute, plus a name, a start and end range and two prices. The nine fields
 * move through a Parcel as three ints followed by six strings. The order in writeToParcel and in
 * the constructor must stay identical.
 */
package com.zalnelia.pethousemanager.pricelist.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

public class RequestValueData implements Parcelable, TempBaseObject {

    public int id;//服务属性id
    public int value_id;//默认值id
    public int attr_id;//父规格的属性id
    public String attr_name;//属性名
    /**
     * These five strings default to empty rather than null, so new instances serialize empty text;
     * attr_name has no default.
     */
    public String name = "";//自定义属性
    public String start = "";//子规格起始值
    public String end = "";//子规格结束值
    public String price = "";
    public String member_price = "";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.value_id);
        dest.writeInt(this.attr_id);
        dest.writeString(this.attr_name);
        dest.writeString(this.name);
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeString(this.price);
        dest.writeString(this.member_price);
    }

    public RequestValueData() {
    }

    /**
     * Reads the three ints before any string, matching writeToParcel. A mismatch in order would
     * put later values into the wrong fields.
     */
    protected RequestValueData(Parcel in) {
        this.id = in.readInt();
        this.value_id = in.readInt();
        this.attr_id = in.readInt();
        this.attr_name = in.readString();
        this.name = in.readString();
        this.start = in.readString();
        this.end = in.readString();
        this.price = in.readString();
        this.member_price = in.readString();
    }

    public static final Creator<RequestValueData> CREATOR = new Creator<RequestValueData>() {
        @Override
        public RequestValueData createFromParcel(Parcel source) {
            return new RequestValueData(source);
        }

        @Override
        public RequestValueData[] newArray(int size) {
            return new RequestValueData[size];
        }
    };
}
