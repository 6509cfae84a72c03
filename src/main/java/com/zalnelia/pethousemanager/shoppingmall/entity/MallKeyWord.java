/*
 * A keyword entry holding id, name, slug, channel and value strings.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class MallKeyWord extends BaseObject {

	public String id;
	public String name;
	public String slug;
	public String channel;
	public String value;

}
