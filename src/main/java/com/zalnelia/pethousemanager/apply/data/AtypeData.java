/*
 * Carries one business type entry (type and status identifiers and names, an image string and an
 * IsBank flag) between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the fields in the same order, and that order must stay matched for
 * unparcelling to work.
 */
package com.zalnelia.pethousemanager.apply.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

public class AtypeData implements Parcelable, TempBaseObject {
    public String TypeId;
    public String TypeName;
    /**
     * Holds a number as text; ApplyActivity parses it with Integer.valueOf and matches it against
     * its status constants.
     */
    public String StatusId;
    public String StatusName;
    public String Image;
    
    /**
     * In ApplyActivity, a value of 1 makes a tap open the account dialog and skip the status
     * handling entirely.
     */
    public int IsBank;
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TypeId);
        dest.writeString(this.TypeName);
        dest.writeString(this.StatusId);
        dest.writeString(this.StatusName);
        dest.writeString(this.Image);
        dest.writeInt(this.IsBank);
    }
    
    public AtypeData() {
    }
    
    protected AtypeData(Parcel in) {
        this.TypeId = in.readString();
        this.TypeName = in.readString();
        this.StatusId = in.readString();
        this.StatusName = in.readString();
        this.Image = in.readString();
        this.IsBank = in.readInt();
    }
    
    public static final Creator<AtypeData> CREATOR = new Creator<AtypeData>() {
        @Override
        public AtypeData createFromParcel(Parcel source) {
            return new AtypeData(source);
        }
        
        @Override
        public AtypeData[] newArray(int size) {
            return new AtypeData[size];
        }
    };
}
