/*
 * Glide transformation that paints a colour resource over the whole decoded bitmap in place and
 * returns that same bitmap. drawColor blends with source-over, so a partly transparent colour
 * tints the frame instead of hiding it.
 */
package com.ixtevo.ff.media.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixtevo.ff.R;

public class VideoCoverTransform extends BitmapTransformation {

    Context context;

    public VideoCoverTransform(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Canvas canvas = new Canvas(toTransform);
        canvas.drawColor(context.getResources().getColor(R.color.video_download_cover_color));
        return toTransform;
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
