/*
 * Stand-in for ExoPlayer r1's HlsTrackSelector: chooses the entry of a master playlist a chunk
 * source plays.
 */
package com.google.android.exoplayer.hls;

public interface HlsTrackSelector {

    /** The chosen variant or rendition, or null when the playlist has none of that kind. */
    Variant select(HlsMasterPlaylist playlist);
}
