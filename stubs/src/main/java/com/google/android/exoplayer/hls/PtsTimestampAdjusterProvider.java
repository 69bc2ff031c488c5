/*
 * Stand-in for ExoPlayer r1's PtsTimestampAdjusterProvider, which chunk sources share to line up
 * segment timestamps. Nothing is decoded here, so there is nothing to adjust; it is only passed
 * along.
 */
package com.google.android.exoplayer.hls;

public final class PtsTimestampAdjusterProvider {
}
