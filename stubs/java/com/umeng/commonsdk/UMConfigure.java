package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK's configuration entry. The served SDK jar carries bytecode
 * without stack maps, which a JVM refuses to load, and no analytics service can be reached here:
 * there is nothing to configure.
 */
public class UMConfigure {

    public static void preInit(Context context, String appkey, String channel) {
    }
}
