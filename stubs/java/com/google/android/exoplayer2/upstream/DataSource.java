/*
 * Stand-in for ExoPlayer r2's DataSource (com.google.android.exoplayer2.upstream). MediaPlayer
 * reads the media itself; a factory here gives the headers of its requests.
 */
package com.google.android.exoplayer2.upstream;

import java.util.Map;

public interface DataSource {

    interface Factory {
        /** The HTTP headers sent with each request for the media. */
        Map<String, String> headers();
    }
}
