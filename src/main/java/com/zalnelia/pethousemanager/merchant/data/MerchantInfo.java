/*
 * Holds the editable registration form for a merchant business: contact details, area ids, address
 * and coordinates, image strings, opening hours and amenity flags, plus the register id, status
 * and review reason. Callers fill it through the getters and setters or through the public fields.
 * Several fields start with defaults, so an untouched form still carries starting values.
 * writeToParcel and the Parcel constructor copy all 28 fields in one shared order so the form can
 * pass between Android components, and toString prints labelled lines for inspection.
 */
package com.zalnelia.pethousemanager.merchant.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantInfo implements Parcelable, TempBaseObject {

    public int RegisterId;//商户注册Id

    public String Rid = "";

    public String BusName;

    /**
     * BusType, ProId, CityId and DistrictId all start at -1 rather than Java's default 0, so an
     * unset choice can be told apart from a value of 0; CityCircleId starts at 0 instead.
     */
    public int BusType = -1;

    public String Mobile;

    public String Name;

    public int ProId = -1;//省

    public int CityId = -1;//市

    public int DistrictId = -1;//区

    /**
     * This is the only area level that defaults to 0 rather than -1, so code testing for an unset
     * selection needs a different check here than for the three ids above.
     */
    public int CityCircleId = 0; //商圈

    public String Address;

    /**
     * Longitude and Latitude are doubles with no initializer, so they are 0.0 until set, and they
     * are parcelled with writeDouble, not as strings.
     */
    public double Longitude;

    public double Latitude;

    public String Around;

    public String BusImg;

    public String ComImg;

    public String CardImg1;

    public String CardImg2;

    /**
     * Opening hours are kept as "HH:mm" text, 09:00 to 18:00 by default, and this class never
     * parses or compares them.
     */
    public String OStartTime = "09:00";

    public String OEndTime = "18:00";

    /**
     * The default is one comma-separated string of the seven values 1, 2, 3, 4, 5, 6 and 0; the
     * class stores it verbatim and never splits it.
     */
    public String NotOrdersTime = "1,2,3,4,5,6,0";

    /**
     * Wifi and Park are int flags that start at 0, while IsShow below starts at 1.
     */
    public int Wifi = 0;

    public int Park = 0;

    public int Area;

    public String Intro;

    public int IsShow = 1;

    /**
     * Status and Reason have no getter or setter and are reached only by direct field access, yet
     * both are parcelled.
     */
    public int Status;//注册状态

    public String Reason;//审核理由

    @Override
    public String toString() {
        // Builds newline-separated "label: value" lines for most fields; Rid, Status and Reason
        // are not included, and null strings print as "null" through concatenation.
        return "RegisterId: " + RegisterId + "\n" +
                "BusName: " + BusName + "\n" +
                "BusType: " + BusType + "\n" +
                "Mobile: " + Mobile + "\n" +
                "Name: " + Name + "\n" +
                "ProId: " + ProId + "\n" +
                "CityId: " + CityId + "\n" +
                "DistrictId: " + DistrictId + "\n" +
                "CityCircleId: " + CityCircleId + "\n" +
                "Address: " + Address + "\n" +
                "Longitude: " + Longitude + "\n" +
                "Latitude: " + Latitude + "\n" +
                "Around: " + Around + "\n" +
                "BusImg: " + BusImg + "\n" +
                "ComImg: " + ComImg + "\n" +
                "CardImg1: " + CardImg1 + "\n" +
                "CardImg2: " + CardImg2 + "\n" +
                "OStartTime: " + OStartTime + "\n" +
                "OEndTime: " + OEndTime + "\n" +
                "NotOrdersTime: " + NotOrdersTime + "\n" +
                "Wifi: " + Wifi + "\n" +
                "Park: " + Park + "\n" +
                "Area: " + Area + "\n" +
                "Intro: " + Intro + "\n" +
                "IsShow: " + IsShow;
    }

    public int getRegisterId() {
        return RegisterId;
    }

    /**
     * Setters such as this one assign the value as given, with no range or null checks.
     */
    public void setRegisterId(int registerId) {
        RegisterId = registerId;
    }

    public String getBusName() {
        return BusName;
    }

    public void setBusName(String busName) {
        BusName = busName;
    }

    public int getBusType() {
        return BusType;
    }

    public void setBusType(int busType) {
        BusType = busType;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getProId() {
        return ProId;
    }

    public void setProId(int proId) {
        ProId = proId;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public int getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(int districtId) {
        DistrictId = districtId;
    }

    public int getCityCircleId() {
        return CityCircleId;
    }

    public void setCityCircleId(int cityCircleId) {
        CityCircleId = cityCircleId;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getAround() {
        return Around;
    }

    public void setAround(String around) {
        Around = around;
    }

    public String getBusImg() {
        return BusImg;
    }

    public void setBusImg(String busImg) {
        BusImg = busImg;
    }

    public String getComImg() {
        return ComImg;
    }

    public void setComImg(String comImg) {
        ComImg = comImg;
    }

    public String getCardImg1() {
        return CardImg1;
    }

    public void setCardImg1(String cardImg1) {
        CardImg1 = cardImg1;
    }

    public String getCardImg2() {
        return CardImg2;
    }

    public void setCardImg2(String cardImg2) {
        CardImg2 = cardImg2;
    }

    public String getOStartTime() {
        return OStartTime;
    }

    public void setOStartTime(String OStartTime) {
        this.OStartTime = OStartTime;
    }

    public String getOEndTime() {
        return OEndTime;
    }

    public void setOEndTime(String OEndTime) {
        this.OEndTime = OEndTime;
    }

    public String getNotOrdersTime() {
        return NotOrdersTime;
    }

    public void setNotOrdersTime(String notOrdersTime) {
        NotOrdersTime = notOrdersTime;
    }

    public int getWifi() {
        return Wifi;
    }

    public void setWifi(int wifi) {
        Wifi = wifi;
    }

    public int getPark() {
        return Park;
    }

    public void setPark(int park) {
        Park = park;
    }

    public int getArea() {
        return Area;
    }

    public void setArea(int area) {
        Area = area;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first four writes are RegisterId, Status, Rid and Reason, ahead of the form fields,
        // and the constructor must keep the same sequence.
        dest.writeInt(this.RegisterId);
        dest.writeInt(this.Status);
        dest.writeString(this.Rid);
        dest.writeString(this.Reason);
        dest.writeString(this.BusName);
        dest.writeInt(this.BusType);
        dest.writeString(this.Mobile);
        dest.writeString(this.Name);
        dest.writeInt(this.ProId);
        dest.writeInt(this.CityId);
        dest.writeInt(this.DistrictId);
        dest.writeInt(this.CityCircleId);
        dest.writeString(this.Address);
        // The two doubles sit between string entries, so swapping writeDouble for writeString on
        // either side would misalign every later read.
        dest.writeDouble(this.Longitude);
        dest.writeDouble(this.Latitude);
        dest.writeString(this.Around);
        dest.writeString(this.BusImg);
        dest.writeString(this.ComImg);
        dest.writeString(this.CardImg1);
        dest.writeString(this.CardImg2);
        dest.writeString(this.OStartTime);
        dest.writeString(this.OEndTime);
        dest.writeString(this.NotOrdersTime);
        dest.writeInt(this.Wifi);
        dest.writeInt(this.Park);
        dest.writeInt(this.Area);
        dest.writeString(this.Intro);
        dest.writeInt(this.IsShow);
    }

    public MerchantInfo() {
    }

    /**
     * Restores fields strictly in write order and overwrites every default such as OStartTime, so
     * a parcelled copy keeps whatever value was sent, including null strings.
     */
    protected MerchantInfo(Parcel in) {
        this.RegisterId = in.readInt();
        this.Status = in.readInt();
        this.Rid = in.readString();
        this.Reason = in.readString();
        this.BusName = in.readString();
        this.BusType = in.readInt();
        this.Mobile = in.readString();
        this.Name = in.readString();
        this.ProId = in.readInt();
        this.CityId = in.readInt();
        this.DistrictId = in.readInt();
        this.CityCircleId = in.readInt();
        this.Address = in.readString();
        this.Longitude = in.readDouble();
        this.Latitude = in.readDouble();
        this.Around = in.readString();
        this.BusImg = in.readString();
        this.ComImg = in.readString();
        this.CardImg1 = in.readString();
        this.CardImg2 = in.readString();
        this.OStartTime = in.readString();
        this.OEndTime = in.readString();
        this.NotOrdersTime = in.readString();
        this.Wifi = in.readInt();
        this.Park = in.readInt();
        this.Area = in.readInt();
        this.Intro = in.readString();
        this.IsShow = in.readInt();
    }

    /**
     * Lets Android rebuild a MerchantInfo from a Parcel; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<MerchantInfo> CREATOR = new Parcelable.Creator<MerchantInfo>() {
        @Override
        public MerchantInfo createFromParcel(Parcel source) {
            return new MerchantInfo(source);
        }

        @Override
        public MerchantInfo[] newArray(int size) {
            return new MerchantInfo[size];
        }
    };
}
