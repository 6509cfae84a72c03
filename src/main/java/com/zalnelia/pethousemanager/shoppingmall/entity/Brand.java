/*
 * Holds one brand's numeric id, display name and logo string as public fields.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class Brand extends BaseObject {

	public int BrandId;
	public String BrandName;
	public String BrandLogo;
	
}
