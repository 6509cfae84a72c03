/*
 * Plain data holder for one postal address record, with public fields read and written directly
 * and no behaviour of its own.
 */
package com.zalnelia.pethousemanager.address.entities;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class Address extends BaseObject {

    /**
     * Starts non-null, unlike the other String fields, which default to null.
     */
    public String AddressDistrictId = "";
    public int AddressId;
    public String AddressProvinceId;
    public String AddressCityId;
    public String AddressProvince;
    public String AddressCity;
    public String AddressDistrict;
    public String AddressAddress;
    public String AddressZipcode;
    public String AddressName;
    public String AddressMobile;
    public int AddressIfdefault;
}
