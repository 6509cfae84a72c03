/*
 * Aggregates an order's detail data: address, order header, goods lines, shipping and invoice.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.ArrayList;

public class OrderDetails extends BaseObject {

	public AddressInfo AddressInfo;
	/**
	 * Fully qualified types are needed because each of these fields has the same name as its
	 * class.
	 */
	public com.zalnelia.pethousemanager.shoppingmall.entity.OrderInfo OrderInfo;
	public ArrayList<StockGoodItem> GoodsInfo;
	public com.zalnelia.pethousemanager.shoppingmall.entity.ShipInfo ShipInfo;
	public com.zalnelia.pethousemanager.shoppingmall.entity.InvoiceInfo InvoiceInfo;

}
