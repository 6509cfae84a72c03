/*
 * Represents one merchant account record as received in JSON, with identity, registration status,
 * profile texts, session token and login-limit fields. JsonToSelf is the JSON entry point and
 * builds a new instance field by field; writeToParcel and the Parcel constructor then move that
 * instance between Android components. The write and read sequences list the same 23 fields in the
 * same order and with the same int or string type. Any new field must be placed identically in
 * both, or every later value is read from the wrong slot.
 */
package com.zalnelia.pethousemanager.merchant.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class MerchantData implements Parcelable, TempBaseObject {
    public int RegisterId;
    public String MerchantImg;
    public int RegisterStatus;
    public String RegisterReasonId;
    public String RegisterReason;
    public int MerchantId;
    public int VetMerchantId;
    public int OperatorId;
    public String Telephone;
    public int IsBindTelephone;
    public String UserImg;
    public String UserNickName;
    public String Introduction;
    public String MerchantName;
    public String MerchantCode;
    public String MerchantTele;
    public String Expires;
    public String Token;
    public String Permission;
    public String cityId;
    public int IsSelf;
    public int LoginOverrun;
    public String LoginOverrunMsg;
    /**
     * Returns null for a null argument and otherwise a populated instance. optInt and optString
     * return defaults instead of throwing, so an absent key never fails the parse, and an absent
     * int key reads as 0, exactly like a 0 sent by the server.
     */
    public static MerchantData JsonToSelf(JSONObject json){
        MerchantData merchantData = null;
        if(json!=null){
            merchantData = new MerchantData();
            // The assignment order here differs from the parcel order, which does no harm because
            // each value is matched by key name rather than by position.
            merchantData.RegisterId = json.optInt("RegisterId");
            merchantData.MerchantImg = json.optString("MerchantImg");
            merchantData.RegisterStatus = json.optInt("RegisterStatus");
            merchantData.RegisterReasonId = json.optString("RegisterReasonId");
            merchantData.RegisterReason = json.optString("RegisterReason");
            merchantData.UserImg = json.optString("UserImg");
            merchantData.MerchantId = json.optInt("MerchantId");
            merchantData.MerchantName = json.optString("MerchantName");
            merchantData.OperatorId = json.optInt("OperatorId");
            merchantData.VetMerchantId = json.optInt("VetMerchantId");
            merchantData.MerchantTele = json.optString("MerchantTele");
            merchantData.MerchantCode = json.optString("MerchantCode");
            merchantData.Token = json.optString("Token");
            merchantData.IsBindTelephone = json.optInt("IsBindTelephone");
            merchantData.UserNickName = json.optString("UserNickName");
            merchantData.Introduction = json.optString("Introduction");
            merchantData.Telephone = json.optString("Telephone");
            merchantData.Permission = json.optString("Permission");
            merchantData.Expires = json.optString("Expires");
            // The JSON key is "CityId" while the field is the lower-case cityId held as a String;
            // renaming either side leaves the field at the optString default without any error.
            merchantData.cityId = json.optString("CityId");
            merchantData.LoginOverrun = json.optInt("LoginOverrun");
            merchantData.LoginOverrunMsg = json.optString("LoginOverrunMsg");
            merchantData.IsSelf = json.optInt("IsSelf");
        }
        return merchantData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.RegisterId);
        dest.writeString(this.MerchantImg);
        dest.writeInt(this.RegisterStatus);
        dest.writeString(this.RegisterReasonId);
        dest.writeString(this.RegisterReason);
        dest.writeInt(this.MerchantId);
        dest.writeInt(this.VetMerchantId);
        dest.writeInt(this.OperatorId);
        dest.writeString(this.Telephone);
        dest.writeInt(this.IsBindTelephone);
        dest.writeString(this.UserImg);
        dest.writeString(this.UserNickName);
        dest.writeString(this.Introduction);
        dest.writeString(this.MerchantName);
        dest.writeString(this.MerchantCode);
        dest.writeString(this.MerchantTele);
        dest.writeString(this.Expires);
        dest.writeString(this.Token);
        dest.writeString(this.Permission);
        dest.writeString(this.cityId);
        dest.writeInt(this.LoginOverrun);
        dest.writeString(this.LoginOverrunMsg);
        // IsSelf is written last even though it is declared before LoginOverrun; the constructor
        // also reads it last, and matching that order is what matters.
        dest.writeInt(this.IsSelf);
    }

    public MerchantData() {
    }

    /**
     * Reads each value by position with the same int or string call that was used for writing; a
     * type mismatch at any step shifts every read that follows.
     */
    protected MerchantData(Parcel in) {
        this.RegisterId = in.readInt();
        this.MerchantImg = in.readString();
        this.RegisterStatus = in.readInt();
        this.RegisterReasonId = in.readString();
        this.RegisterReason = in.readString();
        this.MerchantId = in.readInt();
        this.VetMerchantId = in.readInt();
        this.OperatorId = in.readInt();
        this.Telephone = in.readString();
        this.IsBindTelephone = in.readInt();
        this.UserImg = in.readString();
        this.UserNickName = in.readString();
        this.Introduction = in.readString();
        this.MerchantName = in.readString();
        this.MerchantCode = in.readString();
        this.MerchantTele = in.readString();
        this.Expires = in.readString();
        this.Token = in.readString();
        this.Permission = in.readString();
        this.cityId = in.readString();
        this.LoginOverrun = in.readInt();
        this.LoginOverrunMsg = in.readString();
        this.IsSelf = in.readInt();
    }

    /**
     * Used by Parcel.createTypedArrayList, for example in MerchantList, to rebuild merchants from
     * a Parcel.
     */
    public static final Parcelable.Creator<MerchantData> CREATOR = new Parcelable.Creator<MerchantData>() {
        @Override
        public MerchantData createFromParcel(Parcel source) {
            return new MerchantData(source);
        }

        @Override
        public MerchantData[] newArray(int size) {
            return new MerchantData[size];
        }
    };
}
