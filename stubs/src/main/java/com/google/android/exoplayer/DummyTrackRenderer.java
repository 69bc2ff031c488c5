/*
 * Stand-in for ExoPlayer r1's DummyTrackRenderer: fills a renderer slot that has no track, so it has
 * no media to read.
 */
package com.google.android.exoplayer;

public final class DummyTrackRenderer extends TrackRenderer {

    @Override
    long prepare() {
        return -1;
    }
}
