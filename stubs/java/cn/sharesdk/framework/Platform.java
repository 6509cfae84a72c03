/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework): a share target such as WeChat or
 * Weibo. No share platform exists here; callbacks get null for it.
 */
package cn.sharesdk.framework;

public abstract class Platform {
}
