package com.zalnelia.pethousemanager.shoppingmall.main;

import android.webkit.WebSettings;

/**
 * Settings of the mall's web pages: JavaScript on for the page's Zalnelia bridge, DOM storage,
 * UTF-8 text.
 */
public class MWebViewManager {

    public static void setWebViewSetting(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }
}
