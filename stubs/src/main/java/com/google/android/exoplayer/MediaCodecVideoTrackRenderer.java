/*
 * Stand-in for ExoPlayer r1's MediaCodecVideoTrackRenderer: renders no frames, but once the
 * player is ready and a surface is set it reports the video size its source read.
 */
package com.google.android.exoplayer;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

/**
 * The size is reported at most once, always with rotation 0 and pixel ratio 1. ExoPlayer r1
 * reports each format change with the values the stream carries.
 */
public class MediaCodecVideoTrackRenderer extends SampleSourceTrackRenderer {

    public static final int MSG_SET_SURFACE = 1;

    public interface EventListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                float pixelWidthHeightRatio);
    }

    private final Handler eventHandler;
    private final EventListener eventListener;
    private Surface surface;
    private boolean ready;
    private boolean sizeReported;

    public MediaCodecVideoTrackRenderer(Context context, SampleSource source,
                                        MediaCodecSelector mediaCodecSelector, int videoScalingMode,
                                        long allowedJoiningTimeMs, Handler eventHandler,
                                        EventListener eventListener, int maxDroppedFrameCountToNotify) {
        super(source);
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    void onReady() {
        ready = true;
        maybeReportSize();
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        if (messageType == MSG_SET_SURFACE) {
            surface = (Surface) message;
            maybeReportSize();
        }
    }

    private void maybeReportSize() {
        final SampleSource source = sources[0];
        if (ready && surface != null && !sizeReported && source.getWidth() > 0
                && eventHandler != null && eventListener != null) {
            sizeReported = true;
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    eventListener.onVideoSizeChanged(source.getWidth(), source.getHeight(), 0, 1f);
                }
            });
        }
    }
}
