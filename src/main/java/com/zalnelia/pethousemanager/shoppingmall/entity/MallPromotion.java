/*
 * A promotion slot: its position key, a layout template number and the actions shown inside it.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.ArrayList;

public class MallPromotion extends  BaseObject {

	public String position; // 广告位：main_event
	public int template; // 模板类型：1横排2竖排3大图

	public ArrayList<MallAction> actions;

}
