/*
 * Bundles a goods listing with a brand list and two category lists; the nested CateGory type is a
 * small id, name and logo record used by both category lists.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

import java.util.ArrayList;

public class GoodsListModel extends BaseObject {
	public ArrayList<MallGoods> List;
	public ArrayList<Brand> BrandList;
	public ArrayList<CateGory> CateList;
	public ArrayList<CateGory> CateSecondList;

	public static class CateGory extends BaseObject{
		public int CateId;
		public String CateName;
		public String CateLogo;

		public CateGory() {
		}

		/**
		 * Fills all three category fields at once, while the no-argument constructor leaves them
		 * null and 0.
		 */
		public CateGory(int cateId, String cateName, String cateLogo) {
			CateId = cateId;
			CateName = cateName;
			CateLogo = cateLogo;
		}
	}
}
