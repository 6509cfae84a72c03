/*
 * Plain holder for a promotion event's type, colour, discount text and gift list; it has no JSON
 * parsing of its own.
 */
package com.zalnelia.pethousemanager.entities;

import java.util.ArrayList;

/**
 * 推广活动
 */
public class PromotionEvent extends BaseObject {
	public int EventId;
	public String EventName;
	public String EventType; // 活动类型
	public int TypeValue;
	public String TypeColor; // 不同EventType对应的颜色
	public String DiscountName; // 折扣描述
	public ArrayList<GoodsPresent> GoodsList;// 赠品列表
}
