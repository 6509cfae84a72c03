/*
 * Holds one user's id, image, status, nickname, order count and commission, all read with
 * optString, so numbers arrive as text and missing keys as empty strings.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class PromotionUserObject extends BaseObject {
	public String UserId;
	public String UserImg;
	public String UserStatus;
	public String UserNick;
	public String OrderNum;
	public String CommissionNum;
	
	public static PromotionUserObject jsonToSelf(JSONObject json) {
		PromotionUserObject data = null;
		if(json != null){
			data = new PromotionUserObject();
			data.UserId = json.optString("UserId");
			data.UserImg = json.optString("UserImg");
			data.UserStatus = json.optString("UserStatus");
			data.UserNick = json.optString("UserNick");
			data.OrderNum = json.optString("OrderNum");
			data.CommissionNum = json.optString("CommissionNum");
		}
		
		return data;
	}
}
