/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk). The WeChat app is not installed here:
 * no request reaches it, so no payment is made and no answer comes back, unless a test sets one
 * with setPendingResp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    private static BaseResp pendingResp;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = pendingResp;
                pendingResp = null;
                if (resp == null)
                    return false;
                handler.onResp(resp);
                return true;
            }
        };
    }

    /**
     * For tests only: the answer the next handleIntent delivers, as if the WeChat app had sent it
     * to the app's entry activity (main.wxapi.WXPayEntryActivity). Used once.
     */
    public static void setPendingResp(BaseResp resp) {
        pendingResp = resp;
    }
}
