package com.zalnelia.pethousemanager.util;

import android.content.Context;

public class NetworkUtil {

    /**
     * True when the active network is a connected Wi-Fi network.
     */
    public static boolean isWiFiActive(Context context) {
        return Util.isWiFiActive(context);
    }
}
