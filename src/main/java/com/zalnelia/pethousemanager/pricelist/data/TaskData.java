/*
 * Describes a task or activity entry with a title, a status code and name, a money amount, current
 * and total counts, and a type. All seven fields pass through a Parcel in declaration order.
 */
package com.zalnelia.pethousemanager.pricelist.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

public class TaskData implements Parcelable, TempBaseObject {
    public String Title;
    public int Status;
    public String StatusName;
    /**
     * Money, Current and Total are plain ints, and nothing checks Current against Total. For
     * example, Current 3 with Total 5 is stored as is, and so is Current 7 with Total 5.
     */
    public int Money;
    public int Current;
    public int Total;
    public int Type;//活动类型

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        dest.writeInt(this.Status);
        dest.writeString(this.StatusName);
        dest.writeInt(this.Money);
        dest.writeInt(this.Current);
        dest.writeInt(this.Total);
        dest.writeInt(this.Type);
    }

    public TaskData() {
    }

    protected TaskData(Parcel in) {
        this.Title = in.readString();
        this.Status = in.readInt();
        this.StatusName = in.readString();
        this.Money = in.readInt();
        this.Current = in.readInt();
        this.Total = in.readInt();
        this.Type = in.readInt();
    }

    /**
     * Used by the Parcel framework to rebuild TaskData through the protected constructor and to
     * allocate arrays of it.
     */
    public static final Creator<TaskData> CREATOR = new Creator<TaskData>() {
        @Override
        public TaskData createFromParcel(Parcel source) {
            return new TaskData(source);
        }

        @Override
        public TaskData[] newArray(int size) {
            return new TaskData[size];
        }
    };
}
