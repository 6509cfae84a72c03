/*
 * Stand-in for ExoPlayer r2's LoadControl (com.google.android.exoplayer2). The stand-in player
 * plays through android.media.MediaPlayer, which buffers by itself; this is only the type.
 */
package com.google.android.exoplayer2;

public interface LoadControl {
}
