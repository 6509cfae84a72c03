/*
 * Carries the full record of one goods item: identity, brand, category, channel, buying and
 * selling prices, stock levels, VIP and discount flags, and date text. jsonToSelf builds it from a
 * JSON object. The Parcelable members pass it between Android components by writing every field
 * and reading the fields back in the same sequence. A missing JSON key leaves 0, NaN or an empty
 * string, depending on the getter, so callers cannot tell an absent int from a real zero.
 */
package com.zalnelia.pethousemanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GoodsDetailObject extends BaseObject implements Parcelable {


    public int GoodsId;
    public String GoodsImg;
    public String GoodsTitle;
    public String GoodsNo;
    public String GoodsBrand;
    public int GoodsBrandId;
    public int GoodsCategoryId;
    public int GoodsSubCategoryId;
    public String GoodsChannel;
    public int GoodsChannelId;
    public double GoodsBuyPrice;
    public double GoodsSalePrice;
    public String GoodsCode;
    /**
     * Stock and warning stock are ints, so optInt truncates a fractional JSON value, e.g. 2.5 is
     * read as 2.
     */
    public int GoodsStock;
    public int GoodsWarningStock;
    public String GoodsSpec;
    public String GoodsCategoryName;
    public String GoodsSubCategoryName;
    public int SupportVip;
    /**
     * The two VIP prices come from the separate keys "GoodsVipPrice" and "VipPrice". Both are
     * narrowed from double to float, and an absent key stays NaN after the cast.
     */
    public float GoodsVipPrice;
    public float VipPrice;
    public int SupportDiscount;
    public int IsWeighing;// 是否称重商品,0:否,1:是
    public String ProductionDate;
    public String DurabilityPeriod;
    public int UpStatus;

    /**
     * Returns null for null input. Every field is taken from the key with the same name except
     * IsWeighing. Absent ints give 0, absent doubles give NaN, and absent strings give an empty
     * string.
     */
    public static GoodsDetailObject jsonToSelf(JSONObject json) {
        GoodsDetailObject self = null;
        if (json != null) {
            self = new GoodsDetailObject();
            self.GoodsId = json.optInt("GoodsId");
            self.GoodsImg = json.optString("GoodsImg");
            self.GoodsTitle = json.optString("GoodsTitle");
            self.GoodsNo = json.optString("GoodsNo");
            self.GoodsBrand = json.optString("GoodsBrand");
            self.GoodsBrandId = json.optInt("GoodsBrandId");
            self.GoodsCategoryId = json.optInt("GoodsCategoryId");
            self.GoodsSubCategoryId = json.optInt("GoodsSubCategoryId");
            self.GoodsChannel = json.optString("GoodsChannel");
            self.GoodsChannelId = json.optInt("GoodsChannelId");
            // Buying and selling prices stay doubles, unlike the float VIP prices, and keep the
            // full JSON precision.
            self.GoodsBuyPrice = json.optDouble("GoodsBuyPrice");
            self.GoodsSalePrice = json.optDouble("GoodsSalePrice");
            self.GoodsCode = json.optString("GoodsCode");
            self.GoodsStock = json.optInt("GoodsStock");
            self.GoodsWarningStock = json.optInt("GoodsWarningStock");
            self.GoodsSpec = json.optString("GoodsSpec");
            self.GoodsCategoryName = json.optString("GoodsCategoryName");
            self.GoodsSubCategoryName = json.optString("GoodsSubCategoryName");
            self.SupportVip = json.optInt("SupportVip");
            self.GoodsVipPrice = (float) json.optDouble("GoodsVipPrice");
            self.VipPrice = (float) json.optDouble("VipPrice");
            self.SupportDiscount = json.optInt("SupportDiscount");
            // IsWeighing is read from the key "IsWeight", not from its own name. A JSON object
            // without that key leaves it at 0, meaning not weighed.
            self.IsWeighing = json.optInt("IsWeight");
            self.ProductionDate = json.optString("ProductionDate");
            self.DurabilityPeriod = json.optString("DurabilityPeriod");
            self.UpStatus = json.optInt("UpStatus");
        }
        return self;
    }

    /**
     * Android finds this creator through the field name CREATOR when unparcelling
     * GoodsDetailObject instances.
     */
    public static final Parcelable.Creator<GoodsDetailObject> CREATOR = new Parcelable.Creator<GoodsDetailObject>() {
        public GoodsDetailObject createFromParcel(Parcel source) {
            return new GoodsDetailObject(source);
        }


        public GoodsDetailObject[] newArray(int size) {
            return new GoodsDetailObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 26 fields in declaration order. The Parcel stores no field names, so the
     * constructor below must read the same types in the same order, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.GoodsId);
        dest.writeString(this.GoodsImg);
        dest.writeString(this.GoodsTitle);
        dest.writeString(this.GoodsNo);
        dest.writeString(this.GoodsBrand);
        dest.writeInt(this.GoodsBrandId);
        dest.writeInt(this.GoodsCategoryId);
        dest.writeInt(this.GoodsSubCategoryId);
        dest.writeString(this.GoodsChannel);
        dest.writeInt(this.GoodsChannelId);
        // Buying and selling prices are written as doubles and the VIP prices as floats. The
        // reader must use readDouble and readFloat at exactly these positions.
        dest.writeDouble(this.GoodsBuyPrice);
        dest.writeDouble(this.GoodsSalePrice);
        dest.writeString(this.GoodsCode);
        dest.writeInt(this.GoodsStock);
        dest.writeInt(this.GoodsWarningStock);
        dest.writeString(this.GoodsSpec);
        dest.writeString(this.GoodsCategoryName);
        dest.writeString(this.GoodsSubCategoryName);
        dest.writeInt(this.SupportVip);
        dest.writeFloat(this.GoodsVipPrice);
        dest.writeFloat(this.VipPrice);
        dest.writeInt(this.SupportDiscount);
        dest.writeInt(this.IsWeighing);
        dest.writeString(this.ProductionDate);
        dest.writeString(this.DurabilityPeriod);
        dest.writeInt(this.UpStatus);
    }

    /**
     * jsonToSelf uses this empty constructor and fills the fields afterwards.
     */
    public GoodsDetailObject() {
    }

    /**
     * Mirrors writeToParcel one field at a time. Reading an int where a string was written, or
     * skipping an entry, would misalign every field after it.
     */
    protected GoodsDetailObject(Parcel in) {
        this.GoodsId = in.readInt();
        this.GoodsImg = in.readString();
        this.GoodsTitle = in.readString();
        this.GoodsNo = in.readString();
        this.GoodsBrand = in.readString();
        this.GoodsBrandId = in.readInt();
        this.GoodsCategoryId = in.readInt();
        this.GoodsSubCategoryId = in.readInt();
        this.GoodsChannel = in.readString();
        this.GoodsChannelId = in.readInt();
        this.GoodsBuyPrice = in.readDouble();
        this.GoodsSalePrice = in.readDouble();
        this.GoodsCode = in.readString();
        this.GoodsStock = in.readInt();
        this.GoodsWarningStock = in.readInt();
        this.GoodsSpec = in.readString();
        this.GoodsCategoryName = in.readString();
        this.GoodsSubCategoryName = in.readString();
        this.SupportVip = in.readInt();
        this.GoodsVipPrice = in.readFloat();
        this.VipPrice = in.readFloat();
        this.SupportDiscount = in.readInt();
        this.IsWeighing = in.readInt();
        this.ProductionDate = in.readString();
        this.DurabilityPeriod = in.readString();
        this.UpStatus = in.readInt();
    }
}
