/*
 * Holds a pet summary parsed from one PetList entry, mapping the JSON keys Name, Species and Sex
 * to the Pet-prefixed fields.
 */
package com.zalnelia.pethousemanager.marketcenter;

import com.zalnelia.pethousemanager.entities.BaseObject;

import org.json.JSONObject;

/**
* @ClassName: MarketingChooseMemberPetObject
* @Description: 会员选择列表宠物实体类
*/
public class MarketingChooseMemberPetObject extends BaseObject {
	/**
	 * 名称
	 */
	public String PetName;
	
	/**
	 * 种类
	 */
	public String PetSpecies;
	
	/**
	 * 性别
	 */
	public String PetSex;

	/**
	 * Null input gives null, and missing keys become empty strings through optString.
	 */
	public static MarketingChooseMemberPetObject jsonToSelf(JSONObject jsonObject){

		if (jsonObject != null) {
			MarketingChooseMemberPetObject marketingChooseMemberPetObject = new MarketingChooseMemberPetObject();
			marketingChooseMemberPetObject.PetName = jsonObject.optString("Name");
			marketingChooseMemberPetObject.PetSpecies = jsonObject.optString("Species");
			marketingChooseMemberPetObject.PetSex = jsonObject.optString("Sex");
			return marketingChooseMemberPetObject;
		}
		return null;
	}
}
