/*
 * Parses one service review into a user name, a star rating, the comment text and a list of label
 * strings, with explicit defaults of empty text and 0 stars for missing keys.
 */
package com.zalnelia.pethousemanager.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务评价
 * 
 */
public class ServiceCommentObject extends BaseObject{
	
	    //UserName
        public String UserName;

        //StarLevel
        public float StarLevel;

        //Comment
        public String Comment;

        //Labels
        public ArrayList<String> Labels = new ArrayList<String>();

        public static ServiceCommentObject JsonToSelf(JSONObject jsonObject)
        {
        	ServiceCommentObject serviceCommentObject = null;
            if (jsonObject != null)
            {
            	serviceCommentObject = new ServiceCommentObject();
            	serviceCommentObject.UserName = jsonObject.optString("UserName","");
            	serviceCommentObject.StarLevel = (float) jsonObject.optDouble("StarLevel",0);
            	serviceCommentObject.Comment = jsonObject.optString("Comment","");
            	// A missing or non-array Labels key leaves Labels empty.
            	JSONArray array = jsonObject.optJSONArray("Labels");
            	if(array != null && array.length() > 0)
                {
                    for(int i = 0; i < array.length();i++)
                    {
                    	String label = array.optString(i);
                    	// Elements whose string form is the text "null" are dropped, so for
                    	// example ["clean", "null", "fast"] yields two labels.
                    	if(!label.equals("null")){
                    		serviceCommentObject.Labels.add(label);
                    	}
                        
                    }
                }
            }
            return serviceCommentObject;
        }
}
