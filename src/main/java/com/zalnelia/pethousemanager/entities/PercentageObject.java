/*
 * Holds a service's commission percentage, built from JSON by jsonToSelf or directly from a
 * service id and name with the percentage starting at zero.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

/**
 * 抽成比例
 *
 */
public class PercentageObject extends BaseObject {
	public int ServiceId;
	public float Percentage;
	public String name;
	
	public PercentageObject(int ServiceId , String name){
		this.ServiceId = ServiceId;
		this.name = name;
		this.Percentage = 0;
	}
	
	public PercentageObject() {
	}
	
	public static PercentageObject jsonToSelf( JSONObject jsonObject) {
		PercentageObject data = null;
		if ( jsonObject != null ) {
			data = new PercentageObject();
			
			data.ServiceId = jsonObject.optInt("ServiceId");
			// The double from optDouble is narrowed to float; a missing key gives NaN, which stays
			// NaN after the cast.
			data.Percentage = (float) jsonObject.optDouble("Percentage");
			data.name = jsonObject.optString("name");
		}
		return data;
	}
}
