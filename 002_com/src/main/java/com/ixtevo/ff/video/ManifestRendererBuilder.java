package com.ixtevo.ff.video;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;

import com.google.android.exoplayer.e.e;
import com.google.android.exoplayer.e.h;
import com.google.android.exoplayer.e.i;
import com.google.android.exoplayer.f.a.d_2;
import com.google.android.exoplayer.f_2;
import com.google.android.exoplayer.g.a.f;
import com.google.android.exoplayer.g.g;
import com.google.android.exoplayer.h.l;
import com.google.android.exoplayer.i.j;
import com.google.android.exoplayer.n;
import com.google.android.exoplayer.o;
import com.google.android.exoplayer.r;
import com.google.android.exoplayer.w;
import com.google.android.exoplayer.x;
import com.google.android.exoplayer.z;

import java.io.IOException;

/**
 * A {@link VideoPlayer.RendererBuilder} for streams whose manifest is loaded before the renderers are built.
 */
public class ManifestRendererBuilder implements VideoPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final String contentUrl;

    private ManifestCallback manifestCallback;

    public ManifestRendererBuilder(Context context, String userAgent, String url) {
        this.context = context;
        this.userAgent = userAgent;
        this.contentUrl = url;
    }

    @Override
    public void cancel() {
        // After cancel, a manifest load that finishes later is dropped through the callback's
        // flag.
        if (manifestCallback != null) {
            manifestCallback.cancel();
            manifestCallback = null;
        }
    }

    @Override
    public void buildRenderers(VideoPlayer player) {
        // The renderers are built only once the manifest has loaded, on the player's main looper.
        manifestCallback = new ManifestCallback(context,
                userAgent, contentUrl, player);
        manifestCallback.loadManifest();
    }

    /**
     * Builds the renderers from a loaded manifest, or forwards the load error to the player. After
     * cancel() both results are ignored.
     */
    private static final class ManifestCallback implements j.b_2<h> {

        private final Context context;
        private final String userAgent;
        private final VideoPlayer player;
        private final j<h> manifestLoader;

        private boolean cancelled;

        public ManifestCallback(Context context,
                                String userAgent, String contentUrl, VideoPlayer player) {
            this.context = context;
            this.userAgent = userAgent;
            this.player = player;
            i parser = new i();
            manifestLoader = new j<>(contentUrl, new l(context,
                    userAgent), parser);
        }

        public void loadManifest() {
            manifestLoader.a(player.getMainHandler().getLooper(), this);
        }

        @Override
        public void a(h manifest) {
            // A result arriving after cancel() must not build renderers for a player that has
            // moved on.
            if (!cancelled) {
                Handler mainHandler = player.getMainHandler();
                // The load control and bandwidth meter are shared by all the sample sources below.
                f_2 loadControl = new f_2(new com.google.android.exoplayer.h.i(65536));
                com.google.android.exoplayer.h.j bandwidthMeter = new com.google.android.exoplayer.h.j();
                // Shared by all chunk sources below.
                com.google.android.exoplayer.e.l sharedProvider = new com.google.android.exoplayer.e.l();

                // Build the video renderer.
                l videoDataSource = new l(context,
                        bandwidthMeter, userAgent);
                com.google.android.exoplayer.e.c_2 videoSource = new com.google.android.exoplayer.e.c_2(true,
                        videoDataSource, manifest, com.google.android.exoplayer.e.b_2.a(context), bandwidthMeter,
                        sharedProvider, 1);
                // Each sample source gets a distinct last argument: 0 for video, 1 for audio, 2
                // for text.
                com.google.android.exoplayer.e.j videoSampleSource = new com.google.android.exoplayer.e.j(videoSource,
                        loadControl, 16646144, mainHandler, player, 0);
                r videoRenderer = new r(context, videoSampleSource,
                        o.a, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000,
                        mainHandler, player, 50);

                // Build the audio renderer.
                final n audioRenderer;
                boolean hasContentAudio = false;
                // hasContentAudio is true only for an e manifest whose b list is non-empty. Any
                // other manifest type counts as false.
                if (manifest instanceof e) {
                    hasContentAudio = !((e) manifest).b.isEmpty();
                }
                if (hasContentAudio) {
                    l audioDataSource = new l(context, bandwidthMeter, userAgent);

                    com.google.android.exoplayer.e.c_2 audioSource = new com.google.android.exoplayer.e.c_2(false,
                            audioDataSource, manifest, com.google.android.exoplayer.e.b_2.a(), bandwidthMeter,
                            sharedProvider, 1);
                    // 3538944 is 54 × 65536. The video source uses 254 × 65536 and the text source
                    // 2 × 65536.
                    com.google.android.exoplayer.e.j audioSampleSource = new com.google.android.exoplayer.e.j(audioSource, loadControl,
                            3538944, mainHandler, player, 1);
                    // With separate audio, the renderer reads from both the video and the audio
                    // sample sources.
                    audioRenderer = new n(new w[]{videoSampleSource, audioSampleSource}, o.a, null, true, player.getMainHandler(), player, com.google.android.exoplayer.a.a_2.a(context), 3);
                } else {
                    // Without it, audio is read from the video sample source alone.
                    audioRenderer = new n(videoSampleSource, o.a, null, true, player.getMainHandler(), player, com.google.android.exoplayer.a.a_2.a(context), 3);
                }

                // Build the text renderer.
                boolean hasContentText = false;
                // Same test as for audio, but on the c list.
                if (manifest instanceof e) {
                    hasContentText = !((e) manifest).c.isEmpty();
                }

                final x textRenderer;
                if (hasContentText) {
                    l textDataSource = new l(context,
                            bandwidthMeter, userAgent);
                    com.google.android.exoplayer.e.c_2 textSource = new com.google.android.exoplayer.e.c_2(false,
                            textDataSource, manifest, com.google.android.exoplayer.e.b_2.b(), bandwidthMeter,
                            sharedProvider, 1);
                    com.google.android.exoplayer.e.j textSampleSource = new com.google.android.exoplayer.e.j(textSource,
                            loadControl, 131072, mainHandler, player, 2);
                    textRenderer = new g(textSampleSource, player, mainHandler.getLooper());
                } else {
                    // When there is no separate text, an f renderer reads the video sample source.
                    textRenderer = new f(videoSampleSource, player, mainHandler.getLooper());
                }

                // Invoke the callback.
                final com.google.android.exoplayer.f.b_2 metadataRenderer =
                        new com.google.android.exoplayer.f.b_2<>(videoSampleSource,
                                new d_2(), player, mainHandler.getLooper());

                // All four slots are filled here, in any order.
                z[] renderers = new z[4];
                renderers[0] = videoRenderer;
                renderers[1] = audioRenderer;
                renderers[3] = metadataRenderer;
                renderers[2] = textRenderer;
                player.onRenderers(renderers, bandwidthMeter);
            }
        }

        @Override
        public void a(IOException e) {
            if (!cancelled) {
                // Load failures reach the player only while the callback is not cancelled.
                player.notifyError(e);
            }
        }

        public void cancel() {
            cancelled = true;
        }

    }

}
