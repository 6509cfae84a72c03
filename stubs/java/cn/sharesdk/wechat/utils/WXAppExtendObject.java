/*
 * Stand-in for ShareSDK's WXAppExtendObject (cn.sharesdk.wechat.utils): the content of a WeChat
 * message that was sent from an app. Only its type is used.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
}
