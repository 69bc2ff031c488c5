package com.ixtevo.ff.video;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer.d.h;
import com.google.android.exoplayer.g.g;
import com.google.android.exoplayer.h.i;
import com.google.android.exoplayer.h.j;
import com.google.android.exoplayer.h.l;
import com.google.android.exoplayer.n;
import com.google.android.exoplayer.o;
import com.google.android.exoplayer.r;
import com.google.android.exoplayer.z;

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

    /**
     * Nothing is loaded asynchronously here, so there is nothing to cancel.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void buildRenderers(VideoPlayer player) {
        // All renderers read from the one sample source built below.
        i allocator = new i(65536);

        // Build the video and audio renderers.
        Handler mainHandler = player.getMainHandler();
        j bandwidthMeter = new j(mainHandler, null);

        l dataSource = new l(context, bandwidthMeter,
                userAgent);

        // 16777216 is 256 × 65536, which is the value passed to the allocator.
        h sampleSource = new h(uri, dataSource, allocator,
                16777216, mainHandler, player, 0);

        r videoRenderer = new r(context, sampleSource,
                o.a, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000,
                mainHandler, player, 50);

        n audioRenderer = new n(sampleSource,
                o.a, null, true, mainHandler, player,
                com.google.android.exoplayer.a.a_2.a(context), 3);
        g textRenderer = new g(sampleSource,
                player, mainHandler.getLooper());
        // Invoke the callback.
        z[] renderers = new z[4];
        renderers[0] = videoRenderer;
        renderers[1] = audioRenderer;
        renderers[2] = textRenderer;
        player.onRenderers(renderers, bandwidthMeter);
    }
}
