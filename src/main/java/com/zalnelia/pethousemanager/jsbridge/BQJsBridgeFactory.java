/*
 * Process-wide registry from string keys to BQJsBridge subclasses, kept in a lazily created
 * singleton. Callers register a class under a key and then ask for a bridge for a given WebView.
 * The class is built through its public (WebView) constructor, so each registered subclass needs
 * one. jsBridgeWithWebView builds a bridge and attaches it to the WebView under
 * BQJsBridge.callName.
 */
package com.zalnelia.pethousemanager.jsbridge;

import android.webkit.WebView;

import androidx.collection.ArrayMap;

public class BQJsBridgeFactory {
    public static final String BQJSBRIDGE_KEY = "BQJSBRIDGE_KEY";
    public static final String defaultKey = "DEFAULTKEY";
    public static BQJsBridgeFactory defaultInstance;
    private ArrayMap<String, Class<? extends BQJsBridge>> bridgeClassByKey = new ArrayMap<>();

    public static void setDefaultBQJsBridge(Class<? extends BQJsBridge> jsBridgeClass) {
        addBQJsBridge(defaultKey, jsBridgeClass);
    }

    public static BQJsBridge getDefaultBQJsBridge(WebView webView) {
        return getBQJsBridge(defaultKey, webView);
    }

    public static void addBQJsBridge(String key, Class<? extends BQJsBridge> jsBridgeClass) {
        // Registering the same key again replaces the earlier class.
        getInstance().bridgeClassByKey.put(key, jsBridgeClass);
    }

    public static BQJsBridge getBQJsBridge(String key, WebView webView) {
        Class value = getInstance().bridgeClassByKey.get(key);
        if (null != value) {
            try {

                // Any reflection failure, such as a missing constructor or an exception thrown
                // inside it, is printed and the method returns null.
                return (BQJsBridge) value.getConstructor(WebView.class).newInstance(webView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void jsBridgeWithWebView(String key, WebView webView) {
        webView.addJavascriptInterface(getBQJsBridge(key, webView), BQJsBridge.callName);
    }

    private static BQJsBridgeFactory getInstance() {
        if (null == defaultInstance) {
            synchronized (BQJsBridgeFactory.class) {
                if (null == defaultInstance) {
                    defaultInstance = new BQJsBridgeFactory();
                }
            }
        }
        return defaultInstance;
    }
}
