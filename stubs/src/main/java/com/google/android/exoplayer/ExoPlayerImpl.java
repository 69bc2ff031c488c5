/*
 * Stand-in for ExoPlayer r1's player implementation behind ExoPlayer.Factory: the clock-driven
 * state machine described in ExoPlayer.java.
 */
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Unlike ExoPlayer r1, whose renderers decode on an internal playback thread, this stub only reads
 * durations on a loader thread. It keeps state and position in fields that follow the system
 * clock, so decoding never holds playback back.
 */
final class ExoPlayerImpl implements ExoPlayer {

    private final Handler eventHandler;
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private final int rendererCount;
    private TrackRenderer[] renderers = new TrackRenderer[0];
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs = UNKNOWN_TIME;
    /** The position at positionTime (elapsedRealtime); while playing it runs on from there. */
    private long positionMs;
    private long positionTime;
    /** Bumped by every prepare, stop and release, so a late load result is dropped. */
    private int generation;
    private final Runnable endTask = new Runnable() {
        @Override
        public void run() {
            positionMs = durationMs;
            positionTime = SystemClock.elapsedRealtime();
            setState(STATE_ENDED);
        }
    };

    ExoPlayerImpl(int rendererCount) {
        this.rendererCount = rendererCount;
        Looper looper = Looper.myLooper();
        eventHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void prepare(final TrackRenderer... renderers) {
        if (renderers.length > rendererCount) {
            throw new IllegalArgumentException("more renderers than the player was made for");
        }
        stop();
        this.renderers = renderers;
        final int token = generation;
        positionTime = SystemClock.elapsedRealtime();
        setState(STATE_PREPARING);
        new Thread("ExoPlayerLoader") {
            @Override
            public void run() {
                long durationUs = -1;
                IOException failure = null;
                try {
                    for (TrackRenderer renderer : renderers) {
                        if (renderer != null) {
                            durationUs = Math.max(durationUs, renderer.prepare());
                        }
                    }
                    if (durationUs < 0) {
                        failure = new IOException("no renderer could read the media");
                    }
                } catch (IOException e) {
                    failure = e;
                }
                final long readUs = durationUs;
                final IOException error = failure;
                eventHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (token == generation) {
                            onPrepared(readUs, error);
                        }
                    }
                });
            }
        }.start();
    }

    private void onPrepared(long durationUs, IOException error) {
        if (error != null) {
            setState(STATE_IDLE);
            ExoPlaybackException exception = new ExoPlaybackException(error);
            for (Listener listener : listeners) {
                listener.onPlayerError(exception);
            }
            return;
        }
        durationMs = durationUs / 1000;
        positionMs = Math.min(positionMs, durationMs);
        positionTime = SystemClock.elapsedRealtime();
        for (TrackRenderer renderer : renderers) {
            if (renderer != null) {
                renderer.onReady();
            }
        }
        setState(positionMs >= durationMs ? STATE_ENDED : STATE_READY);
        scheduleEnd();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            positionMs = getCurrentPosition();
            positionTime = SystemClock.elapsedRealtime();
            this.playWhenReady = playWhenReady;
            scheduleEnd();
            notifyState();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        // A seek keeps the state, or goes from ENDED to READY, and never passes through
        // STATE_BUFFERING, which ExoPlayer r1 enters while it refills after a seek.
        this.positionMs = durationMs == UNKNOWN_TIME ? Math.max(0, positionMs)
                : Math.max(0, Math.min(positionMs, durationMs));
        positionTime = SystemClock.elapsedRealtime();
        if (state == STATE_ENDED && this.positionMs < durationMs) {
            setState(STATE_READY);
        }
        scheduleEnd();
    }

    @Override
    public void stop() {
        generation++;
        eventHandler.removeCallbacks(endTask);
        durationMs = UNKNOWN_TIME;
        if (state != STATE_IDLE) {
            setState(STATE_IDLE);
        }
    }

    @Override
    public void release() {
        generation++;
        eventHandler.removeCallbacks(endTask);
        listeners.clear();
        renderers = new TrackRenderer[0];
        state = STATE_IDLE;
    }

    @Override
    public void sendMessage(final ExoPlayerComponent target, final int messageType, final Object message) {
        // Messages run on the looper that made the player, where ExoPlayer r1 delivers them on its
        // own playback thread.
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    target.handleMessage(messageType, message);
                } catch (ExoPlaybackException e) {
                    for (Listener listener : listeners) {
                        listener.onPlayerError(e);
                    }
                }
            }
        });
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getCurrentPosition() {
        if (state == STATE_READY && playWhenReady) {
            long position = positionMs + SystemClock.elapsedRealtime() - positionTime;
            return Math.min(position, durationMs);
        }
        return positionMs;
    }

    /** Sources are read whole when prepared, so once known everything counts as buffered. */
    @Override
    public int getBufferedPercentage() {
        return durationMs == UNKNOWN_TIME ? 0 : 100;
    }

    private void scheduleEnd() {
        eventHandler.removeCallbacks(endTask);
        if (state == STATE_READY && playWhenReady) {
            eventHandler.postDelayed(endTask, Math.max(0, durationMs - positionMs));
        }
    }

    private void setState(int state) {
        this.state = state;
        notifyState();
    }

    private void notifyState() {
        for (Listener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
