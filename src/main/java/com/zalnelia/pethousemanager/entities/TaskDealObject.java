/*
 * Parses a task-handling entry with an id, name and image from JSON. A null input yields null, and
 * missing keys give 0 or an empty string.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

/**
 * 任务处理
 * 
 */
public class TaskDealObject extends BaseObject{

    public int Id;

    public String Name;

    public String Img;

    public static TaskDealObject jsonToSelf(JSONObject jsonObject)
    {
    	TaskDealObject taskDealObject = null;
        if(jsonObject != null)
        {
        	taskDealObject = new TaskDealObject();
        	taskDealObject.Id = jsonObject.optInt("Id");
        	taskDealObject.Img = jsonObject.optString("Img");
        	taskDealObject.Name = jsonObject.optString("Name");
        }
        return taskDealObject;
    }
}
