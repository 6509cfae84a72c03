/*
 * One promotion entry: an image, a title, an introduction and an Android navigation target.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class MallAction extends BaseObject{
	public MallImage image;
	public String title;
    public String introduction;
    public MallAndroid android;
}
