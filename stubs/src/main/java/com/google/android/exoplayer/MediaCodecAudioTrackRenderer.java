/*
 * Stand-in for ExoPlayer r1's MediaCodecAudioTrackRenderer: plays no sound; it reads its sources
 * like any renderer. DRM is not supported (the session manager is always null here).
 */
package com.google.android.exoplayer;

import android.os.Handler;

import com.google.android.exoplayer.audio.AudioCapabilities;

public class MediaCodecAudioTrackRenderer extends SampleSourceTrackRenderer {

    /** Nothing is decoded here, so there are no audio track events to report. */
    public interface EventListener {
    }

    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector,
                                        Object drmSessionManager, boolean playClearSamplesWithoutKeys,
                                        Handler eventHandler, EventListener eventListener,
                                        AudioCapabilities audioCapabilities, int streamType) {
        super(source);
    }

    public MediaCodecAudioTrackRenderer(SampleSource[] sources, MediaCodecSelector mediaCodecSelector,
                                        Object drmSessionManager, boolean playClearSamplesWithoutKeys,
                                        Handler eventHandler, EventListener eventListener,
                                        AudioCapabilities audioCapabilities, int streamType) {
        super(sources);
    }
}
