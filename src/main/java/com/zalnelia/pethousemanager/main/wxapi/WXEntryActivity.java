/*
 * Handles requests the WeChat app sends to this app through the ShareSDK handler base class. A
 * get-message request brings this app's own launch screen to the front, and a show-message request
 * only inspects the message's media type.
 */
package com.zalnelia.pethousemanager.main.wxapi;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // The package manager's launch intent for our own package is the one the home-screen
        // launcher uses, so starting it opens or resumes the app.
        Intent iLaunchMyself = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
        startActivity(iLaunchMyself);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (null != msg) {
           if (null != msg && null != msg.mediaObject
                    && (msg.mediaObject instanceof WXAppExtendObject)) {
                WXAppExtendObject appdata = (WXAppExtendObject) msg.mediaObject;
            }
        }
    }
}
