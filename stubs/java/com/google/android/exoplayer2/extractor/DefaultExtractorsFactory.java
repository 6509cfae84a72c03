/*
 * Stand-in for ExoPlayer r2's DefaultExtractorsFactory (com.google.android.exoplayer2.extractor):
 * the formats MediaPlayer reads.
 */
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory implements ExtractorsFactory {
}
