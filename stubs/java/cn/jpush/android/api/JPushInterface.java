/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api). There is no push service here:
 * nothing registers with a server and no message arrives. The alias and tags the app sets are
 * kept in the "jpush" preferences.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static final String PREFS = "jpush";

    /** There is no push service to start. */
    public static void init(Context context) {
    }

    /**
     * Keeps the alias and tags on this device. No server confirms them, so the callback is not
     * called.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("alias", alias)
                .putStringSet("tags", tags == null ? null : new HashSet<String>(tags))
                .apply();
    }
}
