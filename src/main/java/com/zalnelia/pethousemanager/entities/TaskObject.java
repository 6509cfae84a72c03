/*
 * Parses one task list row from JSON: a numeric task id plus text fields for the content, reminder
 * method, cycle and reminder start and end. All of these are kept as strings, with no date
 * parsing.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

/**
 * 任务列表
 * 
 */
public class TaskObject extends BaseObject{

	//任务编号
	public int TaskId;

	//任务内容
	public String TaskContent;

	//提醒方式
	public String TaskRemind;

	//执行周期
	public String TaskCycle;

	//开始时间
	public String RemindStart;

	//结束时间
	public String RemindEnd;

	public static TaskObject jsonToSelf(JSONObject jsonObject)
	{
		TaskObject taskObject = null;
		if(jsonObject != null)
		{
			taskObject = new TaskObject();
			// A missing TaskId gives 0, and missing text fields give empty strings.
			taskObject.TaskId = jsonObject.optInt("TaskId");
			taskObject.TaskContent = jsonObject.optString("TaskContent");
			taskObject.TaskRemind = jsonObject.optString("TaskRemind");
			taskObject.TaskCycle = jsonObject.optString("TaskCycle");
			taskObject.RemindStart = jsonObject.optString("RemindStart");
			taskObject.RemindEnd = jsonObject.optString("RemindEnd");
		}
		return taskObject;
	}
}
