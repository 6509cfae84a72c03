/*
 * Invoice details for an order, covering type, title, content and the company's tax and bank
 * fields, all kept as strings.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class InvoiceInfo extends BaseObject{

	public String InvoiceType;
	public String InvoiceTitle;
	public String ContentType;
	public String ContentTitle;
	public String BankName;
	public String InvoiceStatus;
	public String BankAccount;
	public String TaxpayerNo;
	public String CompanyAddress;
	public String TaxpayerTitle;
	public String CompanyPhone;

}
