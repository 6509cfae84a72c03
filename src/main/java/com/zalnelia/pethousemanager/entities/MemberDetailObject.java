/*
 * Builds a member detail record from a response whose fields sit inside a nested "MemberInfo"
 * object, returning null when the input is null or that wrapper is absent.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员详细信息
 * 
 */
public class MemberDetailObject extends BaseObject {
	public int MemberId;
	public String Name;
	public double Balance;
	public String LevelName;
	public int ServiceDiscount;
	//商品折扣
	public int Discount;
	public static MemberDetailObject jsonToSelf(JSONObject json){
		MemberDetailObject data = null;
		if(json!=null){
			try {
				JSONObject MemberInfo = json.getJSONObject("MemberInfo");
				// Created only after "MemberInfo" is found, so a missing wrapper makes
				// getJSONObject throw first and the method returns null.
				data = new MemberDetailObject();
				data.MemberId = MemberInfo.optInt("MemberId");
				data.Name = MemberInfo.optString("Name");
				data.Balance = MemberInfo.optDouble("Balance");
				data.LevelName = MemberInfo.optString("LevelName");
				data.ServiceDiscount = MemberInfo.optInt("ServiceDiscount");
				data.Discount = MemberInfo.optInt("Discount");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return data;
	}
}
