/*
 * Stand-in for ExoPlayer r1's HlsChunkSource: finds the media playlist to play (for a master
 * playlist the one its track selector chooses, loaded through the data source), and opens its
 * first segment to make sure the media is there.
 */
package com.google.android.exoplayer.hls;

import android.net.Uri;

import com.google.android.exoplayer.upstream.Allocator;
import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.upstream.DataSource;

import java.io.IOException;
import java.io.InputStream;

public class HlsChunkSource {

    private final DataSource dataSource;
    private final HlsPlaylist playlist;
    private final HlsTrackSelector trackSelector;
    private int width;
    private int height;

    public HlsChunkSource(boolean isMaster, DataSource dataSource, HlsPlaylist playlist,
                          HlsTrackSelector trackSelector, BandwidthMeter bandwidthMeter,
                          PtsTimestampAdjusterProvider timestampAdjusterProvider, int adaptiveMode) {
        this.dataSource = dataSource;
        this.playlist = playlist;
        this.trackSelector = trackSelector;
    }

    /** Returns the duration in microseconds. */
    long prepare(Allocator allocator) throws IOException {
        HlsMediaPlaylist media;
        if (playlist instanceof HlsMasterPlaylist) {
            Variant variant = trackSelector.select((HlsMasterPlaylist) playlist);
            if (variant == null) {
                throw new IOException("no stream to play in " + playlist.baseUri);
            }
            width = variant.width;
            height = variant.height;
            InputStream in = dataSource.open(Uri.parse(variant.url));
            try {
                HlsPlaylist loaded = new HlsPlaylistParser().parse(variant.url, in);
                if (!(loaded instanceof HlsMediaPlaylist)) {
                    throw new IOException("not a media playlist: " + variant.url);
                }
                media = (HlsMediaPlaylist) loaded;
            } finally {
                in.close();
            }
        } else {
            media = (HlsMediaPlaylist) playlist;
        }
        if (media.segments.isEmpty()) {
            throw new IOException("no segments in " + media.baseUri);
        }
        InputStream segment = dataSource.open(Uri.parse(media.segments.get(0).url));
        try {
            byte[] buffer = allocator.allocate();
            if (segment.read(buffer, 0, buffer.length) < 0) {
                throw new IOException("empty segment " + media.segments.get(0).url);
            }
        } finally {
            segment.close();
        }
        return media.durationUs;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
