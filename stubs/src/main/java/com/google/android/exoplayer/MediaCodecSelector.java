/*
 * Stand-in for ExoPlayer r1's MediaCodecSelector: which decoders renderers would use. Nothing is
 * decoded here, so there is only the default.
 */
package com.google.android.exoplayer;

public interface MediaCodecSelector {

    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
