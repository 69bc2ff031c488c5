/*
 * Stand-in for ExoPlayer r1's SampleSource: where renderers get their media from. Here a source
 * reads the media far enough to know its duration and video size.
 */
package com.google.android.exoplayer;

import java.io.IOException;

public interface SampleSource {

    /**
     * Reads the media once (later calls return the first result): its duration in microseconds.
     * Called on the player's loader thread.
     */
    long prepare() throws IOException;

    /** The video width read by prepare, 0 when unknown. */
    int getWidth();

    /** The video height read by prepare, 0 when unknown. */
    int getHeight();
}
