/*
 * Lists each added item once, in first-added order, and counts every addition per item; items
 * never added count as zero.
 */
package com.zalnelia.pethousemanager.sales;

import java.util.ArrayList;
import java.util.HashMap;

public class SalesGoodsList<T> extends ArrayList{

	private HashMap<T,Integer> maps=new HashMap<>();

	public void addItem(T item){
		if (!this.contains(item)){
			this.add(item);
		}
		maps.put(item,getSelectedValue(item)+1);
	}

	public int getSelectedValue(T item){
		return maps.get(item)!=null?maps.get(item):0;
	}
}
