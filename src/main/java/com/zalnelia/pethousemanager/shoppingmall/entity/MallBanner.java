package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

/**
 * Banner of the mall home (v1:purchase/home) and of the goods detail slider (v1:actions
 * GOODS_DETAIL_BANNER); same shape as MallAction, android holds the action path and value.
 */
public class MallBanner extends BaseObject{

	public MallImage image;
	public String title;
    public String introduction;
    public MallAndroid android;

    public MallAndroid getAndroid() {
        return android;
    }
}
