/*
 * Stand-in for JPush's TagAliasCallback (cn.jpush.android.api): the push server's answer to
 * setAliasAndTags. There is no push server here, so it is never called.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
