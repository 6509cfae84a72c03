/*
 * Reads a notification message from JSON into string and boolean fields and hands the nested
 * "action", "targetAccount" and "sourceAccount" objects to Action.JsonToSelf and
 * AccountObject.JsonToSelf. Missing string keys become empty strings and missing boolean keys
 * become false.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class MessageObject extends BaseObject{
	public String  id;
	public String  uid;
	public String  sourceUid;
	public String  title;
	public String  message;
	public String  notifiableId;
	public String  notifiableType;
	public boolean read;
	public boolean isSystem; 
	public String  updatedAt;
	public String  createdAt;
	public String  subType;
	public Action  action;
	public AccountObject    targetAccount;
	public AccountObject    sourceAccount;
	
	public static MessageObject jsonToSelf(JSONObject jsonObject) {
		MessageObject data = null;
		if (jsonObject != null) {
			data = new MessageObject();
			data.id   = jsonObject.optString("id");
			data.uid   = jsonObject.optString("uid");
			data.sourceUid   = jsonObject.optString("sourceUid");
			data.title   = jsonObject.optString("title");
			data.message   = jsonObject.optString("message");
			data.notifiableId   = jsonObject.optString("notifiableId");
			data.notifiableType   = jsonObject.optString("notifiableType");
			data.read  = jsonObject.optBoolean("read");
			data.isSystem  = jsonObject.optBoolean("isSystem");
			data.updatedAt   = jsonObject.optString("updatedAt");
			data.createdAt   = jsonObject.optString("createdAt");
			data.subType = jsonObject.optString("subType");
			// optJSONObject gives null when the key is missing or holds a non-object, so in that
			// case these parsers receive null and their result for null decides what these fields
			// hold.
			data.action = Action.JsonToSelf(jsonObject.optJSONObject("action"));
			data.targetAccount = AccountObject.JsonToSelf(jsonObject.optJSONObject("targetAccount"));
			data.sourceAccount = AccountObject.JsonToSelf(jsonObject.optJSONObject("sourceAccount"));
		
		}
		return data;
	}
}
