/*
 * Stand-in for ShareSDK's WXMediaMessage (cn.sharesdk.wechat.utils): a message WeChat hands to
 * the app.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    /** The message's content, for example a WXAppExtendObject. */
    public Object mediaObject;
}
