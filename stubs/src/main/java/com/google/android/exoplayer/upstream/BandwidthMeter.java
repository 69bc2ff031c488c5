/*
 * Stand-in for ExoPlayer r1's BandwidthMeter: an estimate of the reading speed.
 */
package com.google.android.exoplayer.upstream;

public interface BandwidthMeter {

    long NO_ESTIMATE = -1;

    /** Bits per second, or NO_ESTIMATE. */
    long getBitrateEstimate();
}
