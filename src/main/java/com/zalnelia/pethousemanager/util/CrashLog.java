package com.zalnelia.pethousemanager.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Default uncaught-exception handler: writes each crash to files/crash/crash-<time>.log, then
 * hands the crash on to the handler that was installed before it.
 */
public class CrashLog implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashLog";

    private final Context context;
    private final Thread.UncaughtExceptionHandler previousHandler;

    /**
     * Must be created before it is installed, so that the handler it replaces is remembered.
     */
    public CrashLog(Context context) {
        this.context = context;
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrash(thread, ex);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        } else {
            // What the JVM prints when no handler is set.
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            ex.printStackTrace();
        }
    }

    private void saveCrash(Thread thread, Throwable ex) {
        Date now = new Date();
        File dir = new File(context.getFilesDir(), "crash");
        dir.mkdirs();
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(now) + ".log";
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(new File(dir, name)));
            writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                    + " (API " + Build.VERSION.SDK_INT + ")");
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
        } catch (IOException e) {
            Log.e(TAG, "cannot write crash log", e);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
