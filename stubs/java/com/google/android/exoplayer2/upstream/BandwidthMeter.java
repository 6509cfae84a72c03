/*
 * Stand-in for ExoPlayer r2's BandwidthMeter (com.google.android.exoplayer2.upstream). The
 * stand-in player does no adaptive streaming, so nothing measures; this is only the type.
 */
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
