/*
 * Holds a single upload token string, with no parsing logic.
 */
package com.zalnelia.pethousemanager.entities;

public class QiniuToken extends BaseObject {
	public String token;
}
