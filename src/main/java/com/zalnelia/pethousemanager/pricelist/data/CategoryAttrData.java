/*
 * Groups the attributes of one category: an id, a name and a list of AttrData, carried across an
 * Android Parcel. Writing and reading follow the same order: id, name, then the list. Each nested
 * AttrData rebuilds its own SubAttrData list through its CREATOR.
 */
package com.zalnelia.pethousemanager.pricelist.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

import java.util.ArrayList;

public class CategoryAttrData implements Parcelable, TempBaseObject {
    public int CateId;
    public String CateName;
    /**
     * Unlike AttrData's list, this one has no initial value, so a fresh instance holds null until
     * it is assigned. writeTypedList and createTypedArrayList carry a null list through as null.
     */
    public ArrayList<AttrData> AtrrList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.CateId);
        dest.writeString(this.CateName);
        dest.writeTypedList(AtrrList);
    }

    public CategoryAttrData() {
    }

    protected CategoryAttrData(Parcel in) {
        this.CateId = in.readInt();
        this.CateName = in.readString();
        this.AtrrList = in.createTypedArrayList(AttrData.CREATOR);
    }

    public static final Parcelable.Creator<CategoryAttrData> CREATOR = new Parcelable.Creator<CategoryAttrData>() {
        @Override
        public CategoryAttrData createFromParcel(Parcel source) {
            return new CategoryAttrData(source);
        }

        @Override
        public CategoryAttrData[] newArray(int size) {
            return new CategoryAttrData[size];
        }
    };
}
