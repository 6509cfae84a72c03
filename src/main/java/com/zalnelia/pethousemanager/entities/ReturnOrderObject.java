/*
 * Builds a return order from JSON. jsonToSelf fills the scalar fields first, then parses GoodsList
 * into returnList through GoodsObject.jsonToSelf; a null input yields null.
 */
package com.zalnelia.pethousemanager.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退货订单
 * 
 */
public class ReturnOrderObject extends BaseObject{

	//总价
	public double TotalPrice;

	//时间
	public String Time;

	//支付类型
	public String PaymentType;

	//退订编号
	public String ReturnNo;

	//货品数量
	public String GoodsNumber;

	//服务数量
	public String ServiceNumber;

	//购买者姓名
	public String BuyerName;

	//退订信息
	public ArrayList<GoodsObject> returnList = new ArrayList<GoodsObject>();

	public static ReturnOrderObject jsonToSelf(JSONObject jsonObject)
	{
		ReturnOrderObject returnOrderObject = null;
		if(jsonObject != null)
		{
			returnOrderObject = new ReturnOrderObject();
			// A missing or non-numeric TotalPrice gives NaN, not 0.
			returnOrderObject.TotalPrice = jsonObject.optDouble("TotalPrice");
			returnOrderObject.Time = jsonObject.optString("Time");
			returnOrderObject.PaymentType = jsonObject.optString("PaymentType");
			// The return number is read from the OrderNo key; no ReturnNo key is read.
			returnOrderObject.ReturnNo = jsonObject.optString("OrderNo");
			returnOrderObject.GoodsNumber = jsonObject.optString("GoodsNumber");
			returnOrderObject.ServiceNumber = jsonObject.optString("ServiceNumber");
			returnOrderObject.BuyerName = jsonObject.optString("BuyerName");
			try {
				// GoodsList is read as text and parsed again. When the key is missing, parsing the
				// empty string throws a JSONException, which is caught here, so returnList stays
				// empty while the fields set above are kept.
				JSONArray array = new JSONArray(jsonObject.optString("GoodsList"));
				if(array.length() > 0)
				{
					for(int i = 0; i < array.length();i++)
					{
						GoodsObject goodsObject = GoodsObject.jsonToSelf(array.optJSONObject(i));
						returnOrderObject.returnList.add(goodsObject);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return returnOrderObject;
	}
}
