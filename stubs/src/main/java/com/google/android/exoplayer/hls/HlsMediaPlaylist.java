/*
 * Stand-in for ExoPlayer r1's HlsMediaPlaylist: the segments of an HLS media playlist and their
 * total duration.
 */
package com.google.android.exoplayer.hls;

import java.util.List;

public final class HlsMediaPlaylist extends HlsPlaylist {

    public static final class Segment {
        public final String url;
        public final double durationSecs;

        public Segment(String url, double durationSecs) {
            this.url = url;
            this.durationSecs = durationSecs;
        }
    }

    public final List<Segment> segments;
    public final long durationUs;

    public HlsMediaPlaylist(String baseUri, List<Segment> segments) {
        super(baseUri);
        this.segments = segments;
        double seconds = 0;
        for (Segment segment : segments) {
            seconds += segment.durationSecs;
        }
        this.durationUs = (long) (seconds * 1000000);
    }
}
