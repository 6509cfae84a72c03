/*
 * Stand-in for ExoPlayer r2's ExtractorsFactory (com.google.android.exoplayer2.extractor). The
 * stand-in player leaves container formats to MediaPlayer; this is only the type.
 */
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
