/*
 * Single-method callback; implementers decide what click() does.
 */
package com.zalnelia.pethousemanager.main;

public interface ClickTabListener {
	
	public void click();
}
