/*
 * Stand-in for ExoPlayer r2's AdaptiveTrackSelection (com.google.android.exoplayer2.trackselection):
 * MediaPlayer picks the tracks, so only the factory type is here.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection {

    public static class Factory implements TrackSelection.Factory {

        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
