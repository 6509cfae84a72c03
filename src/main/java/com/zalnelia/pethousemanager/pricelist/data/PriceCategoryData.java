/*
 * Minimal Parcelable holding a price category's id, name and image string. The three fields are
 * written and read in the same order: id, name, image. CREATOR is the entry point the Parcel
 * framework uses to rebuild instances through the protected constructor.
 */
package com.zalnelia.pethousemanager.pricelist.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

public class PriceCategoryData implements TempBaseObject, Parcelable {
    public int CateId;
    public String CateName;
    /**
     * Kept as a raw string; nothing in this class checks, resolves or loads it.
     */
    public String CateImg;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.CateId);
        dest.writeString(this.CateName);
        dest.writeString(this.CateImg);
    }

    public PriceCategoryData() {
    }

    protected PriceCategoryData(Parcel in) {
        this.CateId = in.readInt();
        this.CateName = in.readString();
        this.CateImg = in.readString();
    }

    public static final Creator<PriceCategoryData> CREATOR = new Creator<PriceCategoryData>() {
        @Override
        public PriceCategoryData createFromParcel(Parcel source) {
            return new PriceCategoryData(source);
        }

        @Override
        public PriceCategoryData[] newArray(int size) {
            return new PriceCategoryData[size];
        }
    };
}
