/*
 * Stand-in for ExoPlayer r1's ExoPlaybackException: what the player reports to its listeners when
 * the media can't be read.
 */
package com.google.android.exoplayer;

public final class ExoPlaybackException extends Exception {

    public ExoPlaybackException(String message) {
        super(message);
    }

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
