/*
 * Stand-in for ExoPlayer r1's TrackRenderer: one track of the media for ExoPlayer.prepare. Here a
 * renderer only reads what its sources tell about the media; it draws and plays nothing.
 */
package com.google.android.exoplayer;

import java.io.IOException;

public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {

    /**
     * Called by the player on its loader thread: reads the media and returns its duration in
     * microseconds, or -1 when this renderer has no media to read.
     */
    abstract long prepare() throws IOException;

    /** Called by the player on its event looper once every renderer is prepared. */
    void onReady() {
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
    }
}
