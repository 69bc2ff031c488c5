/*
 * Glide transformation that turns each pixel into a weighted grey level and writes the result into
 * an opaque RGB_565 bitmap, taken from the pool or newly created.
 */
package com.ixtevo.ff.media.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GrayscaleTransform extends BitmapTransformation {
    public GrayscaleTransform(Context context) {
        super(context);
    }

    public Bitmap toGrayscale(BitmapPool pool, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix=new int[w*h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for(int y=0;y<h; y++)
            for(int x=0;x<w;x++)
            {
                int index = y*w+x;
                int r = (pix[index] >> 16) & 0xff;
                int g = (pix[index] >> 8) & 0xff;
                int b = pix[index] & 0xff;
                // Weights are 0.3, 0.59 and 0.11: r=200, g=100, b=50 gives 124.5, truncated to
                // 124, which is then copied into all three channels with full alpha, so any source
                // transparency is dropped.
                pix[index] = (int) ( 0.3 * r + 0.59 * g + 0.11 *b);
                pix[index] = 0xFF000000 | (pix[index]<<16) | (pix[index]<<8) | pix[index];
            }
        // The output keeps the source's size, not outWidth and outHeight.
        Bitmap b = pool.get(w, h, Bitmap.Config.RGB_565);
        if (b == null) {
            b = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        }
        b.setPixels(pix, 0, w, 0, 0, w, h);
        return b;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return toGrayscale(pool,toTransform);
    }


    @Override
    public String getId() {
        return getClass().getName();
    }
}
