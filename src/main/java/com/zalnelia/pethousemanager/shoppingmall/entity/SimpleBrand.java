/*
 * Brand entry for an indexed list, indexed by its name rather than its alpha field.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

public class SimpleBrand extends IndexableModel {
	
	public String id;
	public String name;
	public String logo;
	public String alpha;

	@Override
	public String getIndexBy() {
		return this.name;
	}
	
}
