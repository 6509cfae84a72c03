/*
 * Stand-in for ExoPlayer r2's DefaultBandwidthMeter (com.google.android.exoplayer2.upstream).
 */
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter {
}
