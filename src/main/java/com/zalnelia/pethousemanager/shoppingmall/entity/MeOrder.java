/*
 * One page of the order list, with per-state counters, paging data and the order entries.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.ArrayList;

public class MeOrder extends BaseObject {

	public MeOrderHints Hints;
	public MallPage Page;
	public ArrayList<MeOrderItem> List;

}
