/*
 * Groups two lists of MerchantData, JoinMerchantList and ManagMerchantList, so both can travel in
 * a single Parcel. Each list is written and read through MerchantData.CREATOR, so every merchant
 * inside uses MerchantData's own field order.
 */
package com.zalnelia.pethousemanager.merchant.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MerchantList implements Parcelable, TempBaseObject {
    public ArrayList<MerchantData> JoinMerchantList;
    public ArrayList<MerchantData> ManagMerchantList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two lists are written in a fixed order and read back in that same order; a null list
        // is restored as null.
        dest.writeTypedList(this.JoinMerchantList);
        dest.writeTypedList(this.ManagMerchantList);
    }

    public MerchantList() {
    }

    protected MerchantList(Parcel in) {
        this.JoinMerchantList = in.createTypedArrayList(MerchantData.CREATOR);
        this.ManagMerchantList = in.createTypedArrayList(MerchantData.CREATOR);
    }

    public static final Parcelable.Creator<MerchantList> CREATOR = new Parcelable.Creator<MerchantList>() {
        @Override
        public MerchantList createFromParcel(Parcel source) {
            return new MerchantList(source);
        }

        @Override
        public MerchantList[] newArray(int size) {
            return new MerchantList[size];
        }
    };
}
