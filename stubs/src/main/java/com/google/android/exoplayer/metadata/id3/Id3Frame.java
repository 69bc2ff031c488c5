/*
 * Stand-in for ExoPlayer r1's Id3Frame: one ID3 frame, known by its id.
 */
package com.google.android.exoplayer.metadata.id3;

public class Id3Frame {

    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }
}
