/*
 * Holds one bank card lookup result, a card type number plus card and bank names, and passes it
 * between components as a Parcelable. Fields are written and read back in the same order:
 * BankType, CardName, BankName.
 */
package com.zalnelia.pethousemanager.apply.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

public class BankData implements Parcelable, TempBaseObject {
    /**
     * CreateAccountActivity accepts a card only when this is 1 in the first result entry.
     */
    public int BankType;
    public String CardName;
    public String BankName;
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.BankType);
        dest.writeString(this.CardName);
        dest.writeString(this.BankName);
    }
    
    public BankData() {
    }
    
    protected BankData(Parcel in) {
        this.BankType = in.readInt();
        this.CardName = in.readString();
        this.BankName = in.readString();
    }
    
    public static final Creator<BankData> CREATOR = new Creator<BankData>() {
        @Override
        public BankData createFromParcel(Parcel source) {
            return new BankData(source);
        }
        
        @Override
        public BankData[] newArray(int size) {
            return new BankData[size];
        }
    };
}
