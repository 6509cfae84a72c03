/*
 * Models one attribute of a service being submitted: its own id, the template attribute id, names,
 * prices, a description, a start and end range, and a list of RequestValueData sub-values.
 * writeToParcel and the Parcel constructor use the same order and end with the typed list, which
 * is rebuilt through RequestValueData.CREATOR. RequestPriceData nests these objects in its attr
 * list.
 */
package com.zalnelia.pethousemanager.pricelist.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

import java.util.ArrayList;

public class RequestAttrData implements Parcelable, TempBaseObject {
    public int id;//服务属性id
    public int attr_id;//模板的属性id
    public String attr_name;
    /**
     * The string fields from name through end start as empty strings rather than null, so a
     * freshly built instance writes empty text. attr_name has no default and may be null.
     */
    public String name = "";//规格名或者子规格名
    public String price = "";//服务价格
    public String member_price = "";
    public String content = "";//属性说明
    public String start = "";//起始范围
    public String end = "";//结束范围
    /**
     * Starts empty so callers can add sub-values at once. After a Parcel round trip it holds the
     * list rebuilt by createTypedArrayList.
     */
    public ArrayList<RequestValueData> value = new ArrayList<RequestValueData>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.attr_id);
        dest.writeString(this.attr_name);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.member_price);
        dest.writeString(this.content);
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeTypedList(this.value);
    }

    public RequestAttrData() {
    }

    protected RequestAttrData(Parcel in) {
        this.id = in.readInt();
        this.attr_id = in.readInt();
        this.attr_name = in.readString();
        this.name = in.readString();
        this.price = in.readString();
        this.member_price = in.readString();
        this.content = in.readString();
        this.start = in.readString();
        this.end = in.readString();
        this.value = in.createTypedArrayList(RequestValueData.CREATOR);
    }

    public static final Creator<RequestAttrData> CREATOR = new Creator<RequestAttrData>() {
        @Override
        public RequestAttrData createFromParcel(Parcel source) {
            return new RequestAttrData(source);
        }

        @Override
        public RequestAttrData[] newArray(int size) {
            return new RequestAttrData[size];
        }
    };
}
