/*
 * Plain holder for a gifted goods or service item: its id, the gifted count and its name.
 */
package com.zalnelia.pethousemanager.entities;

/**
 * 赠送商品(服务)
 * 
 */
public class GoodsPresent extends BaseObject {

	public int GoodsId;
	public int GoodsNum; // 赠送数量
	public String GoodsName; // 名称

}
