/*
 * Stand-in for ExoPlayer r2's DefaultDataSourceFactory (com.google.android.exoplayer2.upstream):
 * requests carry the given user agent.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public class DefaultDataSourceFactory implements DataSource.Factory {

    private final String userAgent;

    /** MediaPlayer reports no transfer events, so a listener is never called. */
    public DefaultDataSourceFactory(Context context, String userAgent, Object transferListener) {
        this.userAgent = userAgent;
    }

    @Override
    public Map<String, String> headers() {
        return Collections.singletonMap("User-Agent", userAgent);
    }
}
