/*
 * Builds the renderer set for a single media file read straight from a URI. One extractor sample
 * source loads the file through a URI data source tied to a bandwidth meter, and the video, audio
 * and text renderers all read their tracks from that one source. buildRenderers finishes
 * synchronously by handing the array and the meter to player.onRenderers, so cancel has nothing to
 * stop.
 */
package com.ixtevo.ff.video;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.text.TextTrackRenderer;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioCapabilities;

/**
 * A {@link VideoPlayer.RendererBuilder} for media files read directly from a URI, such as mp4.
 */
public class ExtractorRendererBuilder implements VideoPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final Uri uri;

    public ExtractorRendererBuilder(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void buildRenderers(VideoPlayer player) {
        // The allocator hands out 65536-byte segments; the 16777216-byte buffer passed to the
        // sample source below equals 256 of them.
        DefaultAllocator allocator = new DefaultAllocator(65536);

        // Build the video and audio renderers.
        Handler mainHandler = player.getMainHandler();
        // Bandwidth events are posted on the player's main handler, but no listener is given, so
        // the meter only feeds the data source and the player.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(mainHandler, null);

        DefaultUriDataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter,
                userAgent);

        // The player is the event listener and the main handler carries its callbacks; the last
        // argument is the event source id.
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(uri, dataSource, allocator,
                16777216, mainHandler, player, 0);

        // Frames are scaled to fit the surface, and renderer events reach the player through the
        // main handler.
        MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context, sampleSource,
                MediaCodecSelector.DEFAULT, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000,
                mainHandler, player, 50);

        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource,
                MediaCodecSelector.DEFAULT, null, true, mainHandler, player,
                AudioCapabilities.getCapabilities(context), 3);
        TextTrackRenderer textRenderer = new TextTrackRenderer(sampleSource,
                player, mainHandler.getLooper());
        // Invoke the callback.
        TrackRenderer[] renderers = new TrackRenderer[4];
        // Slots 0 to 2 hold the video, audio and text renderers; the fourth slot stays null.
        renderers[0] = videoRenderer;
        renderers[1] = audioRenderer;
        renderers[2] = textRenderer;
        player.onRenderers(renderers, bandwidthMeter);
    }
}
