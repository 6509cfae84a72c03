/*
 * Base type for records shown in an indexed list: each subclass names the text to index by, and
 * firstLetter stores the letter assigned to the record.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.android.framework.ui.recyclerview.indexable.IndexableModelInterface;
import com.zalnelia.pethousemanager.entities.BaseObject;

public abstract class IndexableModel extends BaseObject implements IndexableModelInterface {

	/**
	 * Supplies the string the index is built from; SimpleBrand returns its name here.
	 */
	public abstract String getIndexBy();
	
	private String firstLetter;
	
	public String getFirstLetter() {
		return firstLetter;
	}
	
	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
	
}
