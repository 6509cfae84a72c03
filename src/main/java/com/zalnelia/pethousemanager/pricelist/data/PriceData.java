/*
 * Summary of one priced service item: identifiers, category, icon, discounts, pet fields, a count
 * of services already given, and an online status with its display name. All thirteen fields
 * travel through a Parcel in one fixed order. The two int fields, is_old and online_status, sit at
 * the second and twelfth positions, so the constructor must read them at exactly those points.
 */
package com.zalnelia.pethousemanager.pricelist.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

public class PriceData implements Parcelable, TempBaseObject {
    /**
     * Here id and cate_id are strings, while RequestPriceData holds its id and cate_id as ints, so
     * values moved between the two classes change type.
     */
    public String id;
    public int is_old;
    public String name;
    public String cate_id;
    public String cate_name;
    public String icon;
    /**
     * Both discount fields are strings here, while RequestPriceData holds fields with the same
     * names as ints.
     */
    public String member_discount;
    public String activity_discount;
    public String pets;
    public String pets_name;
    public String service_num;//已提供服务次数
    /**
     * An int here, while RequestPriceData keeps online_status as a string. status_name holds the
     * text that goes with it.
     */
    public int online_status;   //商品状态
    public String status_name;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.is_old);
        dest.writeString(this.name);
        dest.writeString(this.cate_id);
        dest.writeString(this.cate_name);
        dest.writeString(this.icon);
        dest.writeString(this.member_discount);
        dest.writeString(this.activity_discount);
        dest.writeString(this.pets);
        dest.writeString(this.pets_name);
        dest.writeString(this.service_num);
        dest.writeInt(this.online_status);
        dest.writeString(this.status_name);
    }

    public PriceData() {
    }

    protected PriceData(Parcel in) {
        this.id = in.readString();
        this.is_old = in.readInt();
        this.name = in.readString();
        this.cate_id = in.readString();
        this.cate_name = in.readString();
        this.icon = in.readString();
        this.member_discount = in.readString();
        this.activity_discount = in.readString();
        this.pets = in.readString();
        this.pets_name = in.readString();
        this.service_num = in.readString();
        this.online_status = in.readInt();
        this.status_name = in.readString();
    }

    public static final Creator<PriceData> CREATOR = new Creator<PriceData>() {
        @Override
        public PriceData createFromParcel(Parcel source) {
            return new PriceData(source);
        }

        @Override
        public PriceData[] newArray(int size) {
            return new PriceData[size];
        }
    };
}
