/*
 * Maps one member JSON object onto public fields and parses its "PetList" array into PetObject
 * entries through PetObject.jsonToSelf, returning null only for null input.
 */
package com.zalnelia.pethousemanager.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberObject extends BaseObject {
	public int MemberId;
	public String Code;
	public String Name;
	public String Phone;
	public int LevelId;
	public String Level;
	public String Note;
	public double Balance;
	public String LastPayTime;
	public String LastPayFor;
	public int Discount;
	public String WechatNo;
	public int ServiceDiscount;
	public int IsBindWechat;
	public int IsOnlineCard;
	public String LevelName;
	
	/**
	 * Starts empty and is only appended to, so a member with no or an empty "PetList" keeps an
	 * empty list rather than null.
	 */
	public ArrayList<PetObject> petObjectList = new ArrayList<PetObject>();
	
	public static MemberObject jsonToSelf ( JSONObject jsonObject ) {
		MemberObject data = null;
		if ( jsonObject != null) {
			data = new MemberObject();
			
			data.MemberId = jsonObject.optInt("MemberId");
			data.Code = jsonObject.optString("Code");
			data.Name = jsonObject.optString("Name");
			data.Phone = jsonObject.optString("Phone");
			data.LevelId = jsonObject.optInt("LevelId");
			data.Level = jsonObject.optString("Level");
			data.Note = jsonObject.optString("Note");
			// optDouble yields NaN, not 0, when "Balance" is missing or not numeric, so a caller
			// comparing or formatting the balance may see NaN.
			data.Balance = jsonObject.optDouble("Balance");
			data.LastPayTime = jsonObject.optString("LastPayTime");
			data.LastPayFor = jsonObject.optString("LastPayFor");
			data.Discount = jsonObject.optInt("Discount", 0);
			data.WechatNo = jsonObject.optString("WechatNo");
			data.ServiceDiscount = jsonObject.optInt("ServiceDiscount", 0);
			data.IsBindWechat = jsonObject.optInt("IsBindWechat",0);
			data.IsOnlineCard = jsonObject.optInt("IsOnlineCard",0);
			data.LevelName = jsonObject.optString("LevelName");
			
			JSONArray petArray = jsonObject.optJSONArray("PetList");
			if ( null != petArray && petArray.length() > 0 ) {
				for (int i=0; i<petArray.length(); i++) {
					// An element that is not a JSON object gives null from optJSONObject,
					// PetObject.jsonToSelf returns null for it, and that null is still added to
					// the list.
					PetObject myData = PetObject.jsonToSelf(petArray.optJSONObject(i));
					data.petObjectList.add(myData);
				}
			}
		}
		return data;
	}
}
