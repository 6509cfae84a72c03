/*
 * Builds a sales order from JSON the same way as a return order: scalar fields come first, then
 * the coupon data. After that, GoodsList items are converted by GoodsObject.jsonToSelf into
 * salesList. A null input returns null.
 */
package com.zalnelia.pethousemanager.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销售订单
 * 
 */
public class SaleOrderObject extends BaseObject{

	//总价
	public double TotalPrice;

	//时间
	public String Time;

	//支付类型
	public String PaymentType;

	//销售编号
	public String SalesNo;

	//货品数量
	public String GoodsNumber;

	//服务数量
	public String ServiceNumber;

	//购买者姓名
	public String BuyerName;

	//销售信息
	public ArrayList<GoodsObject> salesList = new ArrayList<GoodsObject>();

	//IsUseCoupon
	public int IsUseCoupon;

	//CouponMoney
	public float CouponMoney;

	public static SaleOrderObject jsonToSelf(JSONObject jsonObject)
	{
		SaleOrderObject saleOrderObject = null;
		if(jsonObject != null)
		{
			saleOrderObject = new SaleOrderObject();
			saleOrderObject.TotalPrice = jsonObject.optDouble("TotalPrice");
			saleOrderObject.Time = jsonObject.optString("Time");
			saleOrderObject.PaymentType = jsonObject.optString("PaymentType");
			// SalesNo is read from the OrderNo key.
			saleOrderObject.SalesNo = jsonObject.optString("OrderNo");
			saleOrderObject.GoodsNumber = jsonObject.optString("GoodsNumber");
			saleOrderObject.ServiceNumber = jsonObject.optString("ServiceNumber");
			saleOrderObject.BuyerName = jsonObject.optString("BuyerName");
			saleOrderObject.IsUseCoupon = jsonObject.optInt("IsUseCoupon");
			// CouponMoney is narrowed to float, and a missing key gives NaN, while a missing
			// IsUseCoupon gives 0.
			saleOrderObject.CouponMoney = (float) jsonObject.optDouble("CouponMoney");
			try {
				// An absent GoodsList makes the parse of an empty string throw. The exception is
				// printed and swallowed, so the order is returned with an empty salesList and its
				// other fields intact.
				JSONArray array = new JSONArray(jsonObject.optString("GoodsList"));
				if(array.length() > 0)
				{
					for(int i = 0; i < array.length();i++)
					{
						GoodsObject goodsObject = GoodsObject.jsonToSelf(array.optJSONObject(i));
						saleOrderObject.salesList.add(goodsObject);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return saleOrderObject;
	}
}
