/*
 * doExitInOneSecond sets the flag and posts disarm on the main looper to clear it after
 * EXIT_WINDOW_MILLIS, and isExit only reads the flag.
 */
package com.zalnelia.pethousemanager.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Press-back-twice-to-exit: doExitInOneSecond arms the exit, and isExit stays true for one second.
 */
public class ZalneliaExit {
    private static final long EXIT_WINDOW_MILLIS = 1000;

    private boolean isExit;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable disarm = new Runnable() {
        @Override
        public void run() {
            isExit = false;
        }
    };

    public boolean isExit() {
        return isExit;
    }

    public void doExitInOneSecond() {
        isExit = true;
        // Cancelling the pending disarm makes a repeat arming restart the full window.
        handler.removeCallbacks(disarm);
        handler.postDelayed(disarm, EXIT_WINDOW_MILLIS);
    }
}
