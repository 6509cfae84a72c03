/*
 * Parcelable record for one priced category entry: ids, a type, a name, a start and end pair and
 * two prices kept as strings. writeToParcel and the Parcel constructor move the nine fields in one
 * fixed order. Adding or reordering a field means changing both in step, or later reads land on
 * the wrong values.
 */
package com.zalnelia.pethousemanager.pricelist.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

public class CategoryData implements Parcelable, TempBaseObject{

    public int Id;
    public int AttId;
    /**
     * Written with writeIntArray and read back with createIntArray, which store the element count
     * along with the values; a null array comes back as null.
     */
    public int[] SubAttId;
    public int Type;
    public String Name;
    /**
     * Start, End, Price and ActPrice are plain strings with no parsing or range check here, so
     * whatever format the caller sets is passed through unchanged.
     */
    public String Start;
    public String End;
    public String Price;
    public String ActPrice;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeInt(this.AttId);
        dest.writeIntArray(this.SubAttId);
        dest.writeInt(this.Type);
        dest.writeString(this.Name);
        dest.writeString(this.Start);
        dest.writeString(this.End);
        dest.writeString(this.Price);
        dest.writeString(this.ActPrice);
    }

    public CategoryData() {
    }

    protected CategoryData(Parcel in) {
        this.Id = in.readInt();
        this.AttId = in.readInt();
        this.SubAttId = in.createIntArray();
        this.Type = in.readInt();
        this.Name = in.readString();
        this.Start = in.readString();
        this.End = in.readString();
        this.Price = in.readString();
        this.ActPrice = in.readString();
    }

    public static final Creator<CategoryData> CREATOR = new Creator<CategoryData>() {
        @Override
        public CategoryData createFromParcel(Parcel source) {
            return new CategoryData(source);
        }

        @Override
        public CategoryData[] newArray(int size) {
            return new CategoryData[size];
        }
    };
}
