/*
 * Public-field data holder for a delivery address: recipient, province and city as both ids and
 * names, phone numbers and a linked business.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class AddressInfo extends BaseObject {

	public String RecvName;
	public int ProvId;
	public int CityId;
	public String City;
	public String Area;
	public String RecvAddress;
	public String Phone;
	public int BusinessId;
	public String BusinessCode;
	public String BusinessName;
	public String ZipCode;
	public String Mobile;
	public String Province;

}
