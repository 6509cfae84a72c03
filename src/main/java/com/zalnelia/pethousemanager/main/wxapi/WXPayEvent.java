/*
 * Carries the WeChat payment error code to EventBus subscribers.
 */
package com.zalnelia.pethousemanager.main.wxapi;

/**
 * 微信的支付回调
 */
public class WXPayEvent {

	public int result;

}
