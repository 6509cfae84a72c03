/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk): the app's handle on the WeChat app.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /** Returns whether the request was handed to the WeChat app. */
    boolean sendReq(BaseReq req);

    /** Hands WeChat's answer in the intent to the handler; returns whether there was one. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
