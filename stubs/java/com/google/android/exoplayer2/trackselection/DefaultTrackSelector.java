/*
 * Stand-in for ExoPlayer r2's DefaultTrackSelector (com.google.android.exoplayer2.trackselection):
 * MediaPlayer's own track choice.
 */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
