/*
 * Stand-in for ExoPlayer r1's TextTrackRenderer: reads its source like any renderer; the stand-in
 * decodes no subtitles, so its text renderer never gets cues.
 */
package com.google.android.exoplayer.text;

import android.os.Looper;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.SampleSourceTrackRenderer;

public final class TextTrackRenderer extends SampleSourceTrackRenderer {

    public TextTrackRenderer(SampleSource source, TextRenderer textRenderer, Looper textRendererLooper) {
        super(source);
    }
}
