/*
 * Stand-in for ExoPlayer r2's MediaSource (com.google.android.exoplayer2.source): what the
 * stand-in player plays.
 */
package com.google.android.exoplayer2.source;

import android.widget.VideoView;

public interface MediaSource {
    /** Opens the media in the view (used by SimpleExoPlayer). */
    void load(VideoView view);
}
