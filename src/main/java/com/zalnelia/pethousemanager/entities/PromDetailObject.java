/*
 * Holds commission detail values read from one JSON object; CommissionMoney, CommissionTime and
 * MyCommission stay strings as sent, while CommissionBus is read as an int that defaults to 0.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class PromDetailObject extends BaseObject {
	public String CommissionMoney;
	public int CommissionBus;
	public String MyCommission;
	public String CommissionTime;
	
	public static PromDetailObject jsonToSelf(JSONObject json) {
		PromDetailObject data = null;
		if(json != null){
			data = new PromDetailObject();
			data.CommissionMoney = json.optString("CommissionMoney");
			data.CommissionBus = json.optInt("CommissionBus");
			data.CommissionTime = json.optString("CommissionTime");
			data.MyCommission = json.optString("MyCommission");
		}
		
		return data;
	}
}
