/*
 * Glide transformation that scales the source to cover the requested output and clips it to a
 * rectangle with rounded corners. The corner radius is given in dp and stored in pixels, and it is
 * part of the cache key, so different radii are cached apart.
 */
package com.ixtevo.ff.media.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixtevo.ff.util.DensityUtils;

public class RoundedTransform extends BitmapTransformation {
    private int radius;

    public RoundedTransform(Context context, int radius) {
        super(context);
        this.radius = DensityUtils.dpToPx(context, radius);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) return null;

        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }


        float scaleX = outWidth * 1.0f / toTransform.getWidth();
        float scaleY = outHeight * 1.0f / toTransform.getHeight();
        // The larger factor makes the image cover both dimensions; a 100x50 source for a 200x200
        // output gives scaleX 2 and scaleY 4, so scale 4 yields 400x200. The shader is anchored at
        // the top-left, so the overflow on the right is cut off rather than centred.
        float scale = Math.max(scaleX, scaleY);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        BitmapShader bitmapShader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);
        RectF rectF = new RectF(0, 0, outWidth, outHeight);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
