package com.zalnelia.pethousemanager.networkinterface;

import android.content.Context;

import com.zalnelia.pethousemanager.util.Util;

/**
 * Connectivity check made before a request is queued.
 */
public class NetworkStatus {

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        return Util.isNetworkAvailable(context);
    }
}
