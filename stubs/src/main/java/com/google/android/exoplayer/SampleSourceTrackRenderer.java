/*
 * Stand-in for ExoPlayer r1's SampleSourceTrackRenderer: a renderer reading one or more sample
 * sources; its duration is the longest of theirs.
 */
package com.google.android.exoplayer;

import java.io.IOException;

public abstract class SampleSourceTrackRenderer extends TrackRenderer {

    final SampleSource[] sources;

    public SampleSourceTrackRenderer(SampleSource... sources) {
        this.sources = sources;
    }

    @Override
    long prepare() throws IOException {
        long durationUs = -1;
        for (SampleSource source : sources) {
            durationUs = Math.max(durationUs, source.prepare());
        }
        return durationUs;
    }
}
