/*
 * Plain data holder for an order being settled: amounts, the goods and address lists, and two
 * counters.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.address.entities.Address;
import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.ArrayList;

public class AccountOrder extends BaseObject {

	public String NeedPay;
	public String DiscountMoney;
	/**
	 * TotalMoney and Commission are doubles, while the other amounts here are strings that must be
	 * parsed before arithmetic.
	 */
	public double TotalMoney;
	public String ShippingMoney;
	public String Integral;
	public String IntegralMoney;
	public String FreeShippingMoney;
	public ArrayList<StockGoodItem> List;
	public ArrayList<Address> AddressList;
	public int CardNums;
	public double Commission;
}
