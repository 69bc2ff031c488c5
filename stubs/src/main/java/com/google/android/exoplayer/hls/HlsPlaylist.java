/*
 * Stand-in for ExoPlayer r1's HlsPlaylist: a parsed HLS playlist, master or media.
 */
package com.google.android.exoplayer.hls;

public abstract class HlsPlaylist {

    /** The address the playlist was loaded from; its entries are resolved against it. */
    public final String baseUri;

    HlsPlaylist(String baseUri) {
        this.baseUri = baseUri;
    }
}
