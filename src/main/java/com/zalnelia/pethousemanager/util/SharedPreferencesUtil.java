/*
 * Every call looks up the private file shared_data through the context it is given, so any context
 * of the app reaches the same values.
 */
package com.zalnelia.pethousemanager.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values of the app's general preference file.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "shared_data";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        // Gives defaultValue when the key has never been written.
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply() writes to disk in the background without reporting failure, but a read right
        // after already sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }
}
