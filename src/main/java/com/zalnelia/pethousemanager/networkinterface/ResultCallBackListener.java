/*
 * Receives a request's outcome: a typed result on success, otherwise a text message.
 */
package com.zalnelia.pethousemanager.networkinterface;

/**
 * 接口回调
 */
public interface ResultCallBackListener<T> {
	public void success(T result);
	public void fail(String msg);
}
