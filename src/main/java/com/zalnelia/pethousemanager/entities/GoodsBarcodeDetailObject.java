/*
 * Describes a product looked up by barcode. jsonToSelf fills it from a JSON object, and the
 * Parcelable members let it pass between Android components. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order (name, price, brand, barcode,
 * specification, image), because a Parcel is read back by position, not by name.
 */
package com.zalnelia.pethousemanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GoodsBarcodeDetailObject extends BaseObject implements Parcelable {

    public String name; //商品名称
    public float price;//商品价格
    public String brand;//品牌名称
    public String barcode;//商品条码
    public String specification; //规格
    public ImageObject image; //商品图片


    /**
     * Returns null for null input. A missing price becomes NaN through optDouble, and the nested
     * "image" object, possibly null, is passed to ImageObject.JsonToSelf as is.
     */
    public static GoodsBarcodeDetailObject jsonToSelf(JSONObject json) {
        GoodsBarcodeDetailObject self = null;
        if (json != null) {
            self = new GoodsBarcodeDetailObject();

            self.name = json.optString("name");
            self.specification = json.optString("specification");
            self.image = ImageObject.JsonToSelf(json.optJSONObject("image"));
            self.price = (float) json.optDouble("price");
            self.brand = json.optString("brand");
            self.barcode = json.optString("barcode");
        }
        return self;
    }


    /**
     * Android looks up this static field by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<GoodsBarcodeDetailObject> CREATOR = new Parcelable.Creator<GoodsBarcodeDetailObject>() {
        public GoodsBarcodeDetailObject createFromParcel(Parcel source) {
            return new GoodsBarcodeDetailObject(source);
        }


        public GoodsBarcodeDetailObject[] newArray(int size) {
            return new GoodsBarcodeDetailObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeFloat(this.price);
        dest.writeString(this.brand);
        dest.writeString(this.barcode);
        dest.writeString(this.specification);
        // The image goes through Java serialization rather than Parcelable, and the constructor
        // below reads it back with readSerializable and a cast.
        dest.writeSerializable(this.image);
    }

    public GoodsBarcodeDetailObject() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A new field must be added at the
     * same position in both methods.
     */
    protected GoodsBarcodeDetailObject(Parcel in) {
        this.name = in.readString();
        this.price = in.readFloat();
        this.brand = in.readString();
        this.barcode = in.readString();
        this.specification = in.readString();
        this.image = (ImageObject) in.readSerializable();
    }
}
