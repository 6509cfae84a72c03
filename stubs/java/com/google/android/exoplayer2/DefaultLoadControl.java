/*
 * Stand-in for ExoPlayer r2's DefaultLoadControl (com.google.android.exoplayer2): MediaPlayer's
 * own buffering.
 */
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
}
