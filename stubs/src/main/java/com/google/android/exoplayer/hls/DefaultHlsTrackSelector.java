/*
 * Stand-in for ExoPlayer r1's DefaultHlsTrackSelector: the default instance takes the largest
 * variant that fits the display (else the first), the audio and subtitle instances take the first
 * rendition of their kind.
 */
package com.google.android.exoplayer.hls;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.List;

public final class DefaultHlsTrackSelector implements HlsTrackSelector {

    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_AUDIO = 1;
    private static final int TYPE_SUBTITLE = 2;

    private final int type;
    private final int maxWidth;

    private DefaultHlsTrackSelector(int type, int maxWidth) {
        this.type = type;
        this.maxWidth = maxWidth;
    }

    public static DefaultHlsTrackSelector newDefaultInstance(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new DefaultHlsTrackSelector(TYPE_DEFAULT, Math.max(metrics.widthPixels, metrics.heightPixels));
    }

    public static DefaultHlsTrackSelector newAudioInstance() {
        return new DefaultHlsTrackSelector(TYPE_AUDIO, 0);
    }

    public static DefaultHlsTrackSelector newSubtitleInstance() {
        return new DefaultHlsTrackSelector(TYPE_SUBTITLE, 0);
    }

    @Override
    public Variant select(HlsMasterPlaylist playlist) {
        List<Variant> entries = type == TYPE_AUDIO ? playlist.audios
                : type == TYPE_SUBTITLE ? playlist.subtitles : playlist.variants;
        if (entries.isEmpty()) {
            return null;
        }
        Variant chosen = entries.get(0);
        if (type == TYPE_DEFAULT) {
            for (Variant variant : entries) {
                if (variant.width <= maxWidth && variant.width > chosen.width) {
                    chosen = variant;
                }
            }
        }
        return chosen;
    }
}
