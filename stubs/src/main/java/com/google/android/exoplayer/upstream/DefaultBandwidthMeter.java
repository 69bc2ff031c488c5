/*
 * Stand-in for ExoPlayer r1's DefaultBandwidthMeter: the bit rate of the last finished transfer,
 * from the bytes the data sources report and the clock; each one is also posted to the listener.
 */
package com.google.android.exoplayer.upstream;

import android.os.Handler;
import android.os.SystemClock;

public class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {

    public interface EventListener {
        void onBandwidthSample(int elapsedMs, long bytes, long bitrate);
    }

    private final Handler eventHandler;
    private final EventListener eventListener;
    private long startTime;
    private long bytes;
    private long bitrateEstimate = NO_ESTIMATE;

    public DefaultBandwidthMeter() {
        this(null, null);
    }

    public DefaultBandwidthMeter(Handler eventHandler, EventListener eventListener) {
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    @Override
    public synchronized void onTransferStart() {
        startTime = SystemClock.elapsedRealtime();
        bytes = 0;
    }

    @Override
    public synchronized void onBytesTransferred(int bytesTransferred) {
        bytes += bytesTransferred;
    }

    @Override
    public synchronized void onTransferEnd() {
        final int elapsedMs = (int) (SystemClock.elapsedRealtime() - startTime);
        final long sampleBytes = bytes;
        if (elapsedMs > 0) {
            // The estimate is only the last transfer's rate (250000 bytes over 2000 ms gives
            // 1000000 bit/s), where ExoPlayer takes a weighted median of recent samples.
            bitrateEstimate = sampleBytes * 8000 / elapsedMs;
        }
        final long bitrate = bitrateEstimate;
        if (eventHandler != null && eventListener != null) {
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    eventListener.onBandwidthSample(elapsedMs, sampleBytes, bitrate);
                }
            });
        }
    }
}
