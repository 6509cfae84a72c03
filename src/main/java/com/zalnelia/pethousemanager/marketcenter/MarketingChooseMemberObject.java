/*
 * Holds one member row for the marketing member picker, parsed from one object of the server's
 * member list. isCheck is client-side selection state: jsonToSelf never sets it, and the picker
 * screen maintains it.
 */
package com.zalnelia.pethousemanager.marketcenter;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
* @ClassName: MarketingChooseMemberObject
* @Description: 营销中心会员选择列表实体类
*/
public class MarketingChooseMemberObject extends BaseObject {
	/**
	 * 会员ID
	 */
	public int MemberId;
	
	/**
	 * 微信号
	 */
	public String WechatNo;
	
	/**
	 * 姓名
	 */
	public String Name ;
	
	/**
	 * 手机号
	 */
	public String Phone;
	
	/**
	 * 会员等级ID
	 */
	public int LevelId;
	
	/**
	 * 会员等级
	 */
	public String Level;
	
	/**
	 * 预存余额
	 */
	public double Balance;
	
	/**
	 * 是否选中
	 */
	public boolean isCheck = false;
	
	/**
	 * 宠物列表
	 */
	public ArrayList<MarketingChooseMemberPetObject> petObjectList= new ArrayList<MarketingChooseMemberPetObject>();
	
	/**
	 * Null input gives null. Missing keys take org.json defaults: 0 for the ints, an empty string
	 * for the strings, and NaN for Balance.
	 */
	public static MarketingChooseMemberObject jsonToSelf(JSONObject jsonObject){

		if (jsonObject != null) {
			MarketingChooseMemberObject marketingChooseMemberObject = new MarketingChooseMemberObject();
			marketingChooseMemberObject.MemberId = jsonObject.optInt("MemberId");
			marketingChooseMemberObject.WechatNo = jsonObject.optString("WechatNo");
			marketingChooseMemberObject.Name = jsonObject.optString("Name");
			marketingChooseMemberObject.Phone = jsonObject.optString("Phone");
			marketingChooseMemberObject.LevelId = jsonObject.optInt("LevelId"); 
			marketingChooseMemberObject.Level = jsonObject.optString("Level"); 
			marketingChooseMemberObject.Balance = jsonObject.optDouble("Balance"); 
			
			// Each PetList entry goes through the pet parser, so an entry that is not an object
			// adds a null to petObjectList.
			JSONArray petList = jsonObject.optJSONArray("PetList");
			if (petList != null && petList.length() > 0) {
				for (int i = 0; i < petList.length(); i++) {
					MarketingChooseMemberPetObject petObject = MarketingChooseMemberPetObject.jsonToSelf(petList.optJSONObject(i));
					marketingChooseMemberObject.petObjectList.add(petObject);
				}
			}
			return marketingChooseMemberObject;
		}
		return null;
	}
}
