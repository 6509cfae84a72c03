/*
 * Holds one merchant record as public fields with matching getters and setters, and moves it
 * between Android components as a Parcelable. The no-argument constructor sets every String except
 * SubBankName to an empty string and every list to a new empty ArrayList. Numeric fields stay 0.
 * writeToParcel and the Parcel constructor form one contract: they must write and read the same
 * fields in the same order with matching types. CREATOR is what Android calls to run that
 * constructor.
 */
package com.zalnelia.pethousemanager.shopsetting;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

import java.util.ArrayList;

/**
 * Fields are public and the accessors only read or assign them, so code may use either route. List
 * setters store the given list itself and list getters return the stored one, so changes made
 * through either reference are shared.
 */
public class MerchantDetail implements Parcelable, TempBaseObject {

    /**
     * These region ids get no constructor assignment and start at 0. CityCircleId belongs with
     * them but is declared further down, and all four are parceled out of declaration order.
     */
    public int ProId;
    public int CityId;
    public int DistrictId;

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

    /**
     * Refers to CityCircleId, declared below; Java allows a field declared later to be used inside
     * a method.
     */
    public int getCityCircleId() {
        return CityCircleId;
    }

    public void setCityCircleId(int cityCircleId) {
        CityCircleId = cityCircleId;
    }

    public int getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(int districtId) {
        DistrictId = districtId;
    }

    public int CityCircleId;
    public String BusName;
    public String BdId;
    public String BdName;
    public String StatusName;
    public String AddTime;
    public int BusType;
    /**
     * IsShow has no accessor here, but it is still written and read as an int right after BusType
     * in the parcel.
     */
    public int IsShow;
    /**
     * Written with writeList, which passes each boxed element through writeValue; the Parcel
     * constructor reads it back into a new list using the Integer class loader.
     */
    public ArrayList<Integer> BusFeature;
    public String Mobile;
    public String Mobile2;
    public String Name;
    public String ProName;
    public String CityName;
    public String DistrictName;
    public String CityCircleName;
    public String Address;
    /**
     * Coordinates are parceled as doubles between Address and Around.
     */
    public double Longitude;
    public double Latitude;
    /**
     * Parceled with writeStringList and rebuilt with createStringArrayList, so a null list comes
     * back null and an empty one comes back as a new empty list.
     */
    public ArrayList<String> Around;
    public String OStartTime;
    public String OEndTime;
    public String NotOrdersTime;
    public int IsWifi;
    public int IsPark;
    public String Area;
    public String Intro;
    public String ClerkName;
    public String Clerk;
    public String ClerkImg;
    public String AccountName;
    public String BankName;
    public String AccountMobile;
    public String AccountNum;
    /**
     * Parceled with writeFloat, between AccountNum and BusImg.
     */
    public float CashNum;
    public String BusImg;
    public String ComImg;
    public String CardImg1;
    public String CardImg2;
    public String AnimalImg;
    public String License;
    /**
     * These two fields share their names with their element types; in the list type and in the
     * class literals of the Parcel constructor, the names mean the types. Each element goes
     * through Parcel.writeValue, so it must be a type that method accepts, such as a Parcelable,
     * or writing throws a RuntimeException.
     */
    public ArrayList<CheckStatus> CheckStatus;
    public ArrayList<Certificate> Certificate;
    public String IsSettle;
    public String IsService;
    public String IsCard;
    public String IsPurchasel;
    public String IsFenxiao;
    public String ServiceSDate;
    public String ServiceEDate;
    /**
     * Left null by the no-argument constructor, unlike the other Strings, so code reading a fresh
     * record must allow for null here.
     */
    public String SubBankName;

    public MerchantDetail(){
        this.BusName = "";
        this.BdId = "";
        this.BdName = "";
        this.StatusName = "";
        this.AddTime = "";
        // BusType and the other numbers are set to 0 explicitly, the same value Java would give
        // them anyway.
        this.BusType = 0;
        this.BusFeature = new ArrayList<>();
        this.Mobile = "";
        this.Mobile2 = "";
        this.Name = "";
        this.ProName = "";
        this.CityName = "";
        this.DistrictName = "";
        this.CityCircleName = "";
        this.Address = "";
        this.Longitude = 0;
        this.Latitude = 0;
        this.Around = new ArrayList<>();
        this.OStartTime = "";
        this.OEndTime = "";
        this.NotOrdersTime = "";
        this.IsWifi = 0;
        this.IsPark = 0;
        this.Area = "";
        this.Intro = "";
        this.ClerkName = "";
        this.Clerk = "";
        this.ClerkImg = "";
        this.AccountName = "";
        this.BankName = "";
        this.AccountMobile = "";
        this.AccountNum = "";
        this.CashNum = 0;
        this.BusImg = "";
        this.ComImg = "";
        this.CardImg1 = "";
        this.CardImg2 = "";
        this.AnimalImg = "";
        this.License = "";
        this.CheckStatus = new ArrayList<>();
        this.Certificate = new ArrayList<>();
        this.IsSettle = "";
        this.IsService = "";
        this.IsCard = "";
        this.IsPurchasel = "";
        this.IsFenxiao = "";
        this.ServiceSDate = "";
        this.ServiceEDate = "";
    }

    public String getBusName() {
        return BusName;
    }

    public void setBusName(String BusName) {
        this.BusName = BusName;
    }

    public String getBdId() {
        return BdId;
    }

    public void setBdId(String BdId) {
        this.BdId = BdId;
    }

    public String getBdName() {
        return BdName;
    }

    public void setBdName(String BdName) {
        this.BdName = BdName;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public int getBusType() {
        return BusType;
    }

    public void setBusType(int BusType) {
        this.BusType = BusType;
    }

    public ArrayList<Integer> getBusFeature() {
        return BusFeature;
    }

    /**
     * Stores the caller's list itself, without copying it.
     */
    public void setBusFeature(ArrayList<Integer> BusFeature) {
        this.BusFeature = BusFeature;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getMobile2() {
        return Mobile2;
    }

    public void setMobile2(String Mobile2) {
        this.Mobile2 = Mobile2;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getProName() {
        return ProName;
    }

    public void setProName(String ProName) {
        this.ProName = ProName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String DistrictName) {
        this.DistrictName = DistrictName;
    }

    public String getCityCircleName() {
        return CityCircleName;
    }

    public void setCityCircleName(String CityCircleName) {
        this.CityCircleName = CityCircleName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public ArrayList<String> getAround() {
        return Around;
    }

    /**
     * Like setBusFeature, keeps the given list rather than a copy.
     */
    public void setAround(ArrayList<String> Around) {
        this.Around = Around;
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

    public void setNotOrdersTime(String NotOrdersTime) {
        this.NotOrdersTime = NotOrdersTime;
    }

    public int getIsWifi() {
        return IsWifi;
    }

    public void setIsWifi(int IsWifi) {
        this.IsWifi = IsWifi;
    }

    public int getIsPark() {
        return IsPark;
    }

    public void setIsPark(int IsPark) {
        this.IsPark = IsPark;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String Intro) {
        this.Intro = Intro;
    }

    public String getClerkName() {
        return ClerkName;
    }

    public void setClerkName(String ClerkName) {
        this.ClerkName = ClerkName;
    }

    public String getClerk() {
        return Clerk;
    }

    public void setClerk(String Clerk) {
        this.Clerk = Clerk;
    }

    public String getClerkImg() {
        return ClerkImg;
    }

    public void setClerkImg(String ClerkImg) {
        this.ClerkImg = ClerkImg;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String AccountName) {
        this.AccountName = AccountName;
    }

    public String getBankName() {
        return BankName;
    }

    public String getSubBankName() {
        return SubBankName;
    }

    public void setSubBankName(String subBankName) {
        SubBankName = subBankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getAccountMobile() {
        return AccountMobile;
    }

    public void setAccountMobile(String AccountMobile) {
        this.AccountMobile = AccountMobile;
    }

    public String getAccountNum() {
        return AccountNum;
    }

    public void setAccountNum(String AccountNum) {
        this.AccountNum = AccountNum;
    }

    public float getCashNum() {
        return CashNum;
    }

    public void setCashNum(float CashNum) {
        this.CashNum = CashNum;
    }

    public String getBusImg() {
        return BusImg;
    }

    public void setBusImg(String BusImg) {
        this.BusImg = BusImg;
    }

    public String getComImg() {
        return ComImg;
    }

    public void setComImg(String ComImg) {
        this.ComImg = ComImg;
    }

    public String getCardImg1() {
        return CardImg1;
    }

    public void setCardImg1(String CardImg1) {
        this.CardImg1 = CardImg1;
    }

    public String getCardImg2() {
        return CardImg2;
    }

    public void setCardImg2(String CardImg2) {
        this.CardImg2 = CardImg2;
    }

    public String getAnimalImg() {
        return AnimalImg;
    }

    public void setAnimalImg(String AnimalImg) {
        this.AnimalImg = AnimalImg;
    }

    public String getLicense() {
        return License;
    }

    public void setLicense(String License) {
        this.License = License;
    }

    public String getIsSettle() {
        return IsSettle;
    }

    public void setIsSettle(String IsSettle) {
        this.IsSettle = IsSettle;
    }

    public String getIsService() {
        return IsService;
    }

    public void setIsService(String IsService) {
        this.IsService = IsService;
    }

    public String getIsCard() {
        return IsCard;
    }

    public void setIsCard(String IsCard) {
        this.IsCard = IsCard;
    }

    public String getIsPurchasel() {
        return IsPurchasel;
    }

    public void setIsPurchasel(String IsPurchasel) {
        this.IsPurchasel = IsPurchasel;
    }

    public String getIsFenxiao() {
        return IsFenxiao;
    }

    public void setIsFenxiao(String IsFenxiao) {
        this.IsFenxiao = IsFenxiao;
    }

    public String getServiceSDate() {
        return ServiceSDate;
    }

    public void setServiceSDate(String ServiceSDate) {
        this.ServiceSDate = ServiceSDate;
    }

    public String getServiceEDate() {
        return ServiceEDate;
    }

    public void setServiceEDate(String ServiceEDate) {
        this.ServiceEDate = ServiceEDate;
    }

    /**
     * Static accessor that returns the same CREATOR instance Android uses to unparcel.
     */
    public static Creator<MerchantDetail> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, the only kind of content this flag
        // reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in a fixed order that the Parcel constructor repeats exactly; this order
        // follows neither declaration order nor accessor order. For example, ProId, CityId and
        // CityCircleId come after ProName and before CityName. If the reader took CityName first,
        // it would read ProId's int as a String and every later value would shift. A new field
        // must go in at the same position on both sides. writeString accepts null, which reads
        // back as null.
        dest.writeString(this.BusName);
        dest.writeString(this.BdId);
        dest.writeString(this.BdName);
        dest.writeString(this.StatusName);
        dest.writeString(this.AddTime);
        dest.writeInt(this.BusType);
        dest.writeInt(this.IsShow);
        // writeList records the list size followed by each element, the form that readList in the
        // Parcel constructor expects.
        dest.writeList(this.BusFeature);
        dest.writeString(this.Mobile);
        dest.writeString(this.Mobile2);
        dest.writeString(this.Name);
        dest.writeString(this.ProName);
        dest.writeInt(this.ProId);
        dest.writeInt(this.CityId);
        dest.writeInt(this.CityCircleId);
        dest.writeString(this.CityName);
        dest.writeString(this.DistrictName);
        dest.writeString(this.CityCircleName);
        dest.writeString(this.Address);
        // writeDouble keeps full precision, so the coordinates survive the round trip unchanged.
        dest.writeDouble(this.Longitude);
        dest.writeDouble(this.Latitude);
        dest.writeStringList(this.Around);
        // DistrictId is written after Around, apart from the other region ids, and must be read
        // back at that same point.
        dest.writeInt(this.DistrictId);
        dest.writeString(this.OStartTime);
        dest.writeString(this.OEndTime);
        dest.writeString(this.NotOrdersTime);
        dest.writeInt(this.IsWifi);
        dest.writeInt(this.IsPark);
        dest.writeString(this.Area);
        dest.writeString(this.Intro);
        dest.writeString(this.ClerkName);
        dest.writeString(this.Clerk);
        dest.writeString(this.ClerkImg);
        dest.writeString(this.AccountName);
        dest.writeString(this.BankName);
        dest.writeString(this.AccountMobile);
        dest.writeString(this.AccountNum);
        dest.writeFloat(this.CashNum);
        dest.writeString(this.BusImg);
        dest.writeString(this.ComImg);
        dest.writeString(this.CardImg1);
        dest.writeString(this.CardImg2);
        dest.writeString(this.AnimalImg);
        dest.writeString(this.License);
        // Elements are written one by one through writeValue; a Parcelable element is written with
        // its class name, which lets the class loader on the read side rebuild it.
        dest.writeList(this.CheckStatus);
        dest.writeList(this.Certificate);
        dest.writeString(this.IsSettle);
        dest.writeString(this.IsService);
        dest.writeString(this.IsCard);
        dest.writeString(this.IsPurchasel);
        dest.writeString(this.IsFenxiao);
        dest.writeString(this.ServiceSDate);
        dest.writeString(this.ServiceEDate);
        // Written last, so it is the final read in the Parcel constructor.
        dest.writeString(this.SubBankName);
    }

    /**
     * Reads in the write order of writeToParcel and is run by CREATOR. It assigns every field,
     * IsShow and SubBankName included, so none keeps the public constructor's defaults, and
     * Strings written as null come back null.
     */
    protected MerchantDetail(Parcel in) {
        this.BusName = in.readString();
        this.BdId = in.readString();
        this.BdName = in.readString();
        this.StatusName = in.readString();
        this.AddTime = in.readString();
        this.BusType = in.readInt();
        this.IsShow = in.readInt();
        // readList adds into an existing list instead of returning one, so a new list is created
        // first; the Integer class loader is passed for reading the boxed values.
        this.BusFeature = new ArrayList<Integer>();
        in.readList(this.BusFeature, Integer.class.getClassLoader());
        this.Mobile = in.readString();
        this.Mobile2 = in.readString();
        this.Name = in.readString();
        this.ProName = in.readString();
        this.ProId = in.readInt();
        this.CityId = in.readInt();
        this.CityCircleId = in.readInt();
        this.CityName = in.readString();
        this.DistrictName = in.readString();
        this.CityCircleName = in.readString();
        this.Address = in.readString();
        this.Longitude = in.readDouble();
        this.Latitude = in.readDouble();
        this.Around = in.createStringArrayList();
        this.DistrictId = in.readInt();
        this.OStartTime = in.readString();
        this.OEndTime = in.readString();
        this.NotOrdersTime = in.readString();
        this.IsWifi = in.readInt();
        this.IsPark = in.readInt();
        this.Area = in.readString();
        this.Intro = in.readString();
        this.ClerkName = in.readString();
        this.Clerk = in.readString();
        this.ClerkImg = in.readString();
        this.AccountName = in.readString();
        this.BankName = in.readString();
        this.AccountMobile = in.readString();
        this.AccountNum = in.readString();
        this.CashNum = in.readFloat();
        this.BusImg = in.readString();
        this.ComImg = in.readString();
        this.CardImg1 = in.readString();
        this.CardImg2 = in.readString();
        this.AnimalImg = in.readString();
        this.License = in.readString();
        this.CheckStatus = new ArrayList<>();
        // The element type's class loader lets Parcel find the class of each stored element while
        // reading it back.
        in.readList(this.CheckStatus, CheckStatus.class.getClassLoader());
        this.Certificate = new ArrayList<Certificate>();
        in.readList(this.Certificate, Certificate.class.getClassLoader());
        this.IsSettle = in.readString();
        this.IsService = in.readString();
        this.IsCard = in.readString();
        this.IsPurchasel = in.readString();
        this.IsFenxiao = in.readString();
        this.ServiceSDate = in.readString();
        this.ServiceEDate = in.readString();
        this.SubBankName = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild objects.
     * createFromParcel runs the Parcel constructor, and newArray returns an array of the given
     * size with every slot null.
     */
    public static final Creator<MerchantDetail> CREATOR = new Creator<MerchantDetail>() {
        @Override
        public MerchantDetail createFromParcel(Parcel source) {
            return new MerchantDetail(source);
        }

        @Override
        public MerchantDetail[] newArray(int size) {
            return new MerchantDetail[size];
        }
    };
}
