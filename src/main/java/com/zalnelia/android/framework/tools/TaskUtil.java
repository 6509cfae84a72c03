/*
 * Static helpers that post tasks to the main looper or to one shared background thread.
 */
package com.zalnelia.android.framework.tools;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on the main (UI) thread or on a shared background thread.
 */
public class TaskUtil {
    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread for the whole process, so background tasks run one at a time, in the order they
     * were posted.
     */
    private static final ExecutorService sBackground = Executors.newSingleThreadExecutor();

    public static void postOnUiThread(Runnable task) {
        sUiHandler.post(task);
    }

    public static void postOnUiThreadDelayed(Runnable task, long delayMillis) {
        sUiHandler.postDelayed(task, delayMillis);
    }

    public static void postOnBackgroundThread(Runnable task) {
        sBackground.execute(task);
    }
}
