/*
 * Stand-in for ExoPlayer r2's TrackSelector (com.google.android.exoplayer2.trackselection). The
 * stand-in player lets MediaPlayer pick the tracks; this is only the type.
 */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
