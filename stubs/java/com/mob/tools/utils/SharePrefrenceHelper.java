/*
 * Stand-in for MobTools' SharePrefrenceHelper (com.mob.tools.utils), which came with ShareSDK:
 * a SharedPreferences file opened by name.
 */
package com.mob.tools.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefrenceHelper {

    private final Context context;
    private SharedPreferences prefs;

    public SharePrefrenceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Opens (or creates) the preferences file with this name; call before get and put. */
    public void open(String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** 0 when the key was never put. */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
