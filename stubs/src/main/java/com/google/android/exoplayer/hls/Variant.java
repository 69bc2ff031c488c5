/*
 * Stand-in for ExoPlayer r1's hls Variant: one entry of a master playlist, a stream or rendition
 * with its (resolved) address and, when the playlist gives it, its video size.
 */
package com.google.android.exoplayer.hls;

public final class Variant {

    public final String url;
    public final int width;
    public final int height;

    public Variant(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
