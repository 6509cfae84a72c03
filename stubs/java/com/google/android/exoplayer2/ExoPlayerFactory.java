/*
 * Stand-in for ExoPlayer r2's ExoPlayerFactory (com.google.android.exoplayer2). Track choice and
 * buffering are MediaPlayer's own in the stand-in player, so the selector and load control are
 * not consulted.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public class ExoPlayerFactory {

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector, LoadControl loadControl) {
        return new SimpleExoPlayer();
    }
}
