/*
 * An uploaded image resource: owner type and id, name, file and thumbnail strings, and byte size
 * and pixel dimensions as ints.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class MallImage extends BaseObject{

	public String id;
	public String resourceableType; // banner, menu
	public String resourceableId;	// entities id
	public String name;	// 名称描述
	public String fileType;
	public String file;	// 图片URL
	public String thumbnail;
	public int size;
	public int width;
	public int height;
	
}
