/*
 * Parses a job position with its goods and service percentages, plus a list of PercentageObject
 * entries built from the "PercentageList" array.
 */
package com.zalnelia.pethousemanager.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 职等列表数据
 * 
 */
public class JobPositionObject extends BaseObject {

	public int JobPositionId;
	public String JobPosition;
	public float GoodsPercentage;
	public float ServicePercentage;
	/**
	 * Starts empty, so after parsing it is an empty list rather than null when the array is
	 * missing or has no elements.
	 */
	public ArrayList<PercentageObject> PercentageList = new ArrayList<PercentageObject>();

	public static JobPositionObject jsonToSelf(JSONObject json) {
		JobPositionObject self = null;
		if (json != null) {
			self = new JobPositionObject();
			self.JobPositionId = json.optInt("JobPositionId");
			self.JobPosition = json.optString("JobPosition");
			self.GoodsPercentage = (float) json.optDouble("GoodsPercentage");
			self.ServicePercentage = (float) json.optDouble("ServicePercentage");

			JSONArray plArray = json.optJSONArray("PercentageList");
			if (plArray != null && plArray.length() > 0) {
				for (int i = 0; i < plArray.length(); i++) {
					// Each element goes through PercentageObject.jsonToSelf. A non-object element
					// makes optJSONObject return null, and whatever jsonToSelf returns for that is
					// still added.
					PercentageObject p = PercentageObject.jsonToSelf(plArray
							.optJSONObject(i));
					self.PercentageList.add(p);
				}
			}
		}
		return self;
	}

}
