package com.zalnelia.pethousemanager.util;

import android.util.Log;

/**
 * Log wrapper over android.util.Log.
 */
public class Logger {
    private static final Logger instance = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return instance;
    }

    /**
     * A null message is logged as "null"; android.util.Log itself rejects null.
     */
    public void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
