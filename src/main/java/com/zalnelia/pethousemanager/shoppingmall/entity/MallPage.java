/*
 * Paging counters for a list result, held as three ints.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class MallPage extends BaseObject {

	public int Total;
	public int PageNum;
	public int CurPage;
	
}
