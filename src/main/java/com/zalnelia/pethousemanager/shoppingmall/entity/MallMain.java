/*
 * Groups the mall home page content into banner, navigation and promotion lists, each null until
 * assigned.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.ArrayList;

public class MallMain extends BaseObject {
	public ArrayList<MallBanner> banners;
	public ArrayList<MallNavigation> navigations;
	public ArrayList<MallPromotion> promotions;
}
