/*
 * Loads an HLS playlist once and, when it arrives, builds video, audio, text and metadata
 * renderers from it for the player. buildRenderers creates a ManifestCallback and starts a single
 * load whose result arrives on the player's main looper; onSingleManifest then builds the
 * renderers, or onSingleManifestError reports the failure. cancel marks the current callback
 * cancelled so a late result is dropped, and clears the reference. Every chunk source shares one
 * bandwidth meter, one load control and one timestamp adjuster provider. The audio and text
 * renderers fall back to the video sample source when the master playlist lists no separate
 * renditions.
 */
package com.ixtevo.ff.video;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;

import com.google.android.exoplayer.hls.HlsMasterPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylistParser;
import com.google.android.exoplayer.metadata.id3.Id3Parser;
import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.text.eia608.Eia608TrackRenderer;
import com.google.android.exoplayer.text.TextTrackRenderer;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.SampleSourceTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;

import java.io.IOException;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.hls.DefaultHlsTrackSelector;
import com.google.android.exoplayer.hls.HlsChunkSource;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.hls.PtsTimestampAdjusterProvider;
import com.google.android.exoplayer.metadata.MetadataTrackRenderer;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;

/**
 * A {@link VideoPlayer.RendererBuilder} for streams whose manifest is loaded before the renderers are built.
 */
public class ManifestRendererBuilder implements VideoPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final String contentUrl;

    /**
     * Holds the callback of the most recent buildRenderers call; cancel reaches only that one.
     */
    private ManifestCallback manifestCallback;

    public ManifestRendererBuilder(Context context, String userAgent, String url) {
        this.context = context;
        this.userAgent = userAgent;
        this.contentUrl = url;
    }

    @Override
    public void cancel() {
        // Before any build, or after an earlier cancel, the reference is null and cancel does
        // nothing.
        if (manifestCallback != null) {
            manifestCallback.cancel();
            manifestCallback = null;
        }
    }

    @Override
    public void buildRenderers(VideoPlayer player) {
        // Each build gets a new callback, so a cancelled flag set on an earlier one never blocks
        // this build.
        manifestCallback = new ManifestCallback(context,
                userAgent, contentUrl, player);
        manifestCallback.loadManifest();
    }

    private static final class ManifestCallback implements ManifestFetcher.ManifestCallback<HlsPlaylist> {

        private final Context context;
        private final String userAgent;
        private final VideoPlayer player;
        private final ManifestFetcher<HlsPlaylist> manifestLoader;

        /**
         * Set once by cancel and never reset; both result methods check it, so the load itself
         * carries on but its outcome is ignored.
         */
        private boolean cancelled;

        public ManifestCallback(Context context,
                                String userAgent, String contentUrl, VideoPlayer player) {
            this.context = context;
            this.userAgent = userAgent;
            this.player = player;
            HlsPlaylistParser parser = new HlsPlaylistParser();
            // The playlist is fetched through its own data source with no bandwidth meter, so
            // playlist traffic is not counted by the meter the media sources share.
            manifestLoader = new ManifestFetcher<>(contentUrl, new DefaultUriDataSource(context,
                    userAgent), parser);
        }

        public void loadManifest() {
            // singleLoad reports the result through onSingleManifest or onSingleManifestError on
            // the player's main looper.
            manifestLoader.singleLoad(player.getMainHandler().getLooper(), this);
        }

        @Override
        public void onSingleManifest(HlsPlaylist manifest) {
            if (!cancelled) {
                Handler mainHandler = player.getMainHandler();
                // One load control over 65536-byte segments is shared by every sample source
                // below; each adds its own buffer-size contribution to it.
                DefaultLoadControl loadControl = new DefaultLoadControl(new DefaultAllocator(65536));
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                // Shared by all chunk sources below.
                PtsTimestampAdjusterProvider sharedProvider = new PtsTimestampAdjusterProvider();

                // Build the video renderer.
                DefaultUriDataSource videoDataSource = new DefaultUriDataSource(context,
                        bandwidthMeter, userAgent);
                // true marks this as the chunk source that drives the others; the video source
                // uses the default selector for this context, while the audio and text sources
                // pass false.
                HlsChunkSource videoSource = new HlsChunkSource(true,
                        videoDataSource, manifest, DefaultHlsTrackSelector.newDefaultInstance(context), bandwidthMeter,
                        sharedProvider, 1);
                // The contribution of 16646144 bytes is 254 segments of 65536; event source id 0
                // keeps its load events apart from audio (1) and text (2).
                HlsSampleSource videoSampleSource = new HlsSampleSource(videoSource,
                        loadControl, 16646144, mainHandler, player, 0);
                MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context, videoSampleSource,
                        MediaCodecSelector.DEFAULT, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000,
                        mainHandler, player, 50);

                // Build the audio renderer.
                final MediaCodecAudioTrackRenderer audioRenderer;
                boolean hasContentAudio = false;
                // hasContentAudio is true only for a master playlist whose audios list is non-empty. Any
                // other manifest type counts as false.
                if (manifest instanceof HlsMasterPlaylist) {
                    // For example, a master playlist listing two audio renditions gives true,
                    // while a media playlist gives false.
                    hasContentAudio = !((HlsMasterPlaylist) manifest).audios.isEmpty();
                }
                if (hasContentAudio) {
                    DefaultUriDataSource audioDataSource = new DefaultUriDataSource(context, bandwidthMeter, userAgent);

                    HlsChunkSource audioSource = new HlsChunkSource(false,
                            audioDataSource, manifest, DefaultHlsTrackSelector.newAudioInstance(), bandwidthMeter,
                            sharedProvider, 1);
                    // The audio contribution of 3538944 bytes is 54 segments of 65536.
                    HlsSampleSource audioSampleSource = new HlsSampleSource(audioSource, loadControl,
                            3538944, mainHandler, player, 1);
                    // This renderer reads tracks from both the video and the audio sample source,
                    // so a track from either can be chosen.
                    audioRenderer = new MediaCodecAudioTrackRenderer(new SampleSource[]{videoSampleSource, audioSampleSource}, MediaCodecSelector.DEFAULT, null, true, player.getMainHandler(), player, AudioCapabilities.getCapabilities(context), 3);
                } else {
                    // With no separate renditions, audio tracks are read from the video sample
                    // source.
                    audioRenderer = new MediaCodecAudioTrackRenderer(videoSampleSource, MediaCodecSelector.DEFAULT, null, true, player.getMainHandler(), player, AudioCapabilities.getCapabilities(context), 3);
                }

                // Build the text renderer.
                boolean hasContentText = false;
                // Same test as for audio, but on the subtitles list.
                if (manifest instanceof HlsMasterPlaylist) {
                    hasContentText = !((HlsMasterPlaylist) manifest).subtitles.isEmpty();
                }

                final SampleSourceTrackRenderer textRenderer;
                if (hasContentText) {
                    DefaultUriDataSource textDataSource = new DefaultUriDataSource(context,
                            bandwidthMeter, userAgent);
                    HlsChunkSource textSource = new HlsChunkSource(false,
                            textDataSource, manifest, DefaultHlsTrackSelector.newSubtitleInstance(), bandwidthMeter,
                            sharedProvider, 1);
                    // The text contribution of 131072 bytes is two segments of 65536.
                    HlsSampleSource textSampleSource = new HlsSampleSource(textSource,
                            loadControl, 131072, mainHandler, player, 2);
                    // Cues go to the player on the main looper.
                    textRenderer = new TextTrackRenderer(textSampleSource, player, mainHandler.getLooper());
                } else {
                    // When there is no separate text, an Eia608TrackRenderer reads the video sample source.
                    textRenderer = new Eia608TrackRenderer(videoSampleSource, player, mainHandler.getLooper());
                }

                // Invoke the callback.
                final MetadataTrackRenderer metadataRenderer =
                        new MetadataTrackRenderer<>(videoSampleSource,
                                new Id3Parser(), player, mainHandler.getLooper());

                // Only the indices matter: 0 video, 1 audio, 2 text, 3 metadata, even though slot
                // 3 is filled before slot 2.
                TrackRenderer[] renderers = new TrackRenderer[4];
                renderers[0] = videoRenderer;
                renderers[1] = audioRenderer;
                renderers[3] = metadataRenderer;
                renderers[2] = textRenderer;
                player.onRenderers(renderers, bandwidthMeter);
            }
        }

        @Override
        public void onSingleManifestError(IOException e) {
            // After cancel the error is swallowed, so a superseded load never reports to the
            // player.
            if (!cancelled) {
                player.notifyError(e);
            }
        }

        /**
         * Only the flag is set; the load keeps running and the checks above discard its result.
         */
        public void cancel() {
            cancelled = true;
        }

    }

}
