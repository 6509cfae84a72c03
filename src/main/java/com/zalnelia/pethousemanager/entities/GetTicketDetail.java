/*
 * Holds a ticket's title and validity text plus two integer flags parsed from JSON. Null input
 * gives null, and missing flags read as 0.
 */
package com.zalnelia.pethousemanager.entities;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Implements Serializable directly rather than through BaseObject, and declares no
 * serialVersionUID.
 */
public class GetTicketDetail implements Serializable{
	
	public int CanUsed;//当前劵是否可用
	public String TicketTitle;
	public String TicketValidity;
	public int IsOverdue;//当前劵是否过期
	
	public static GetTicketDetail jsonToSelf(JSONObject jo){
		GetTicketDetail getTicketDetail= null;
		if(jo!= null){
			getTicketDetail = new GetTicketDetail();
			getTicketDetail.CanUsed=jo.optInt("CanUsed");
			getTicketDetail.TicketTitle=jo.optString("TicketTitle");
			getTicketDetail.TicketValidity=jo.optString("TicketValidity");
			getTicketDetail.IsOverdue=jo.optInt("IsOverdue");
		}
		return getTicketDetail;
	}
}
