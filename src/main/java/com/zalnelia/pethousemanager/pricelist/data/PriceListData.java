/*
 * Wraps a price list: an int IsService value and a list of PriceData entries, serialized with the
 * int first and then the typed list. Each PriceData in the list is written by its own
 * writeToParcel and rebuilt through PriceData.CREATOR.
 */
package com.zalnelia.pethousemanager.pricelist.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

import java.util.ArrayList;

public class PriceListData implements Parcelable, TempBaseObject {
    public int IsService;
    /**
     * Has no initial value, so it stays null until assigned, and a null list is read back as null
     * rather than as an empty list.
     */
    public ArrayList<PriceData> price_list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.IsService);
        dest.writeTypedList(this.price_list);
    }

    public PriceListData() {
    }

    protected PriceListData(Parcel in) {
        this.IsService = in.readInt();
        this.price_list = in.createTypedArrayList(PriceData.CREATOR);
    }

    public static final Creator<PriceListData> CREATOR = new Creator<PriceListData>() {
        @Override
        public PriceListData createFromParcel(Parcel source) {
            return new PriceListData(source);
        }

        @Override
        public PriceListData[] newArray(int size) {
            return new PriceListData[size];
        }
    };
}
