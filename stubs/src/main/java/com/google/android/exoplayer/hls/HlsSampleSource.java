/*
 * Stand-in for ExoPlayer r1's HlsSampleSource: the sample source over one HLS chunk source.
 */
package com.google.android.exoplayer.hls;

import android.os.Handler;

import com.google.android.exoplayer.LoadControl;
import com.google.android.exoplayer.SampleSource;

import java.io.IOException;

public final class HlsSampleSource implements SampleSource {

    public interface EventListener {
        void onLoadError(int sourceId, IOException e);
    }

    private final HlsChunkSource chunkSource;
    private final LoadControl loadControl;
    private final Handler eventHandler;
    private final EventListener eventListener;
    private final int eventSourceId;
    private boolean prepared;
    private long durationUs;
    private IOException error;

    public HlsSampleSource(HlsChunkSource chunkSource, LoadControl loadControl,
                           int bufferSizeContribution, Handler eventHandler,
                           EventListener eventListener, int eventSourceId) {
        this.chunkSource = chunkSource;
        this.loadControl = loadControl;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.eventSourceId = eventSourceId;
    }

    @Override
    public synchronized long prepare() throws IOException {
        if (!prepared) {
            prepared = true;
            try {
                durationUs = chunkSource.prepare(loadControl.getAllocator());
            } catch (final IOException e) {
                error = e;
                if (eventHandler != null && eventListener != null) {
                    eventHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            eventListener.onLoadError(eventSourceId, e);
                        }
                    });
                }
            }
        }
        if (error != null) {
            throw error;
        }
        return durationUs;
    }

    @Override
    public int getWidth() {
        return chunkSource.getWidth();
    }

    @Override
    public int getHeight() {
        return chunkSource.getHeight();
    }
}
