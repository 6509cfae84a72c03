/*
 * Parses a sub category's name, id and count from JSON.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class SubCatogoryObject extends BaseObject {
	public String Name;
	public int Id;
	public int Num;
	public int ChooseNum;

	public static SubCatogoryObject jsonToSelf(JSONObject jsonObject)
	{
		SubCatogoryObject subCategoryObject = null;
		if(jsonObject != null)
		{
			subCategoryObject = new SubCatogoryObject();
	    	// Name is read from a lowercase name key, unlike the capitalized Id and Num keys;
	    	// ChooseNum is not set here and stays 0.
	    	subCategoryObject.Name = jsonObject.optString("name");
	    	subCategoryObject.Id = jsonObject.optInt("Id");
	    	subCategoryObject.Num = jsonObject.optInt("Num");
	    }
		return subCategoryObject;
	}
}
