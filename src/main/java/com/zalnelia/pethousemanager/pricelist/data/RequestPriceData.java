/*
 * Carries a full price item being created or edited: identity, pet and category fields, a
 * description, a status, two int discounts, an is_old value and a list of RequestAttrData, each of
 * which holds its own RequestValueData list. The whole tree moves through one Parcel. The scalar
 * fields go first in declaration order, then the attr list, and each nested level is written and
 * read by its own class.
 */
package com.zalnelia.pethousemanager.pricelist.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

import java.util.ArrayList;

public class RequestPriceData implements Parcelable, TempBaseObject {
    public int PriceId;
    public String name;
    public String pets;
    public String pets_name;
    public int cate_id;
    public String cate_name;
    public String content;
    /**
     * A string here, while PriceData stores online_status as an int, so copying between the two
     * needs a conversion.
     */
    public String online_status;//商品状态
    public String status_name;
    /**
     * The two discount fields are ints here but strings in PriceData.
     */
    public int member_discount;
    public int activity_discount;

    /**
     * Written after the discounts and before the attr list, and the constructor reads it at the
     * same point.
     */
    public int is_old;

    /**
     * Initialized empty so attributes can be added immediately. The Parcel constructor replaces it
     * with the list rebuilt through RequestAttrData.CREATOR.
     */
    public ArrayList<RequestAttrData> attr = new ArrayList<RequestAttrData>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PriceId);
        dest.writeString(this.name);
        dest.writeString(this.pets);
        dest.writeString(this.pets_name);
        dest.writeInt(this.cate_id);
        dest.writeString(this.cate_name);
        dest.writeString(this.content);
        dest.writeString(this.online_status);
        dest.writeString(this.status_name);
        dest.writeInt(this.member_discount);
        dest.writeInt(this.activity_discount);
        dest.writeInt(this.is_old);
        dest.writeTypedList(this.attr);
    }

    public RequestPriceData() {
    }

    protected RequestPriceData(Parcel in) {
        this.PriceId = in.readInt();
        this.name = in.readString();
        this.pets = in.readString();
        this.pets_name = in.readString();
        this.cate_id = in.readInt();
        this.cate_name = in.readString();
        this.content = in.readString();
        this.online_status = in.readString();
        this.status_name = in.readString();
        this.member_discount = in.readInt();
        this.activity_discount = in.readInt();
        this.is_old = in.readInt();
        this.attr = in.createTypedArrayList(RequestAttrData.CREATOR);
    }

    public static final Creator<RequestPriceData> CREATOR = new Creator<RequestPriceData>() {
        @Override
        public RequestPriceData createFromParcel(Parcel source) {
            return new RequestPriceData(source);
        }

        @Override
        public RequestPriceData[] newArray(int size) {
            return new RequestPriceData[size];
        }
    };
}
