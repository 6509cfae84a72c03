/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk): a request sent to the WeChat app.
 * WeChat is not installed here, so no request ever reaches it.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}
