/*
 * Member level parsed from JSON: id, name, goods and service discount rates, and the online-card
 * flag. Absent discount rates become NaN through optDouble, while IsIncludeOnlineCard defaults to
 * 0 explicitly.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class LevelObject extends BaseObject {

	public int LevelId; //等级Id
	public String Level; //等级名称
	public double Discount; //商品折扣率 
	public double ServiceDiscount; //服务折扣率
	public int IsIncludeOnlineCard; //在线会员卡折扣是否包含

	public static LevelObject jsonToSelf(JSONObject json) {
		LevelObject self = null;
		if (json != null) {
			self = new LevelObject();
			self.LevelId = json.optInt("LevelId");
			self.Level = json.optString("Level");
			self.Discount = json.optDouble("Discount");
			self.ServiceDiscount = json.optDouble("ServiceDiscount");
			self.IsIncludeOnlineCard = json.optInt("IsIncludeOnlineCard",0);
		}
		return self;
	}

}
