/*
 * Stand-in for ExoPlayer r1's ExtractorSampleSource: reads a media file (MP4) from a URI far
 * enough to know it: the movie header (mvhd) gives the duration, the first track header (tkhd)
 * with a size gives the video size. A file it can't read that way is a load error.
 */
package com.google.android.exoplayer.extractor;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.upstream.Allocator;
import com.google.android.exoplayer.upstream.DataSource;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class ExtractorSampleSource implements SampleSource {

    public interface EventListener {
        void onLoadError(int sourceId, IOException e);
    }

    private static final int MOOV = 0x6d6f6f76;
    private static final int TRAK = 0x7472616b;
    private static final int MVHD = 0x6d766864;
    private static final int TKHD = 0x746b6864;

    private final Uri uri;
    private final DataSource dataSource;
    private final Allocator allocator;
    private final Handler eventHandler;
    private final EventListener eventListener;
    private final int eventSourceId;
    private boolean prepared;
    private IOException error;
    private long durationUs = -1;
    private int width;
    private int height;

    public ExtractorSampleSource(Uri uri, DataSource dataSource, Allocator allocator,
                                 int requestedBufferSize, Handler eventHandler,
                                 EventListener eventListener, int eventSourceId) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.allocator = allocator;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.eventSourceId = eventSourceId;
    }

    @Override
    public synchronized long prepare() throws IOException {
        if (!prepared) {
            prepared = true;
            try {
                InputStream in = dataSource.open(uri);
                try {
                    readBoxes(new DataInputStream(new BufferedInputStream(in)));
                } finally {
                    in.close();
                }
                if (durationUs < 0) {
                    throw new IOException("no movie header in " + uri);
                }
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
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /** Walks the boxes until the movie box (moov) has been read, or to the end. */
    private void readBoxes(DataInputStream in) throws IOException {
        byte[] buffer = allocator.allocate();
        long offset = 0;
        long moovEnd = -1;
        while (moovEnd < 0 || offset < moovEnd) {
            long size;
            try {
                size = in.readInt() & 0xffffffffL;
            } catch (EOFException end) {
                return;
            }
            int type = in.readInt();
            long start = offset;
            offset += 8;
            if (size == 1) {
                size = in.readLong();
                offset += 8;
            }
            long end = size == 0 ? Long.MAX_VALUE : start + size;
            if (type == MOOV) {
                moovEnd = end;
                continue;
            }
            if (type == TRAK) {
                continue;
            }
            if (type == MVHD) {
                int version = in.readInt() >>> 24;
                in.readFully(buffer, 0, version == 1 ? 16 : 8);
                long timescale = in.readInt() & 0xffffffffL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                offset += version == 1 ? 32 : 20;
                durationUs = timescale == 0 ? -1 : duration * 1000000L / timescale;
            } else if (type == TKHD && width == 0) {
                int version = in.readInt() >>> 24;
                in.readFully(buffer, 0, (version == 1 ? 32 : 20) + 52);
                int trackWidth = in.readInt() >>> 16;
                int trackHeight = in.readInt() >>> 16;
                offset += version == 1 ? 96 : 84;
                width = trackWidth;
                height = trackHeight;
            }
            offset += skip(in, end - offset, buffer);
        }
    }

    private static long skip(InputStream in, long count, byte[] buffer) throws IOException {
        long skipped = 0;
        while (skipped < count) {
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, count - skipped));
            if (read < 0) {
                break;
            }
            skipped += read;
        }
        return skipped;
    }
}
