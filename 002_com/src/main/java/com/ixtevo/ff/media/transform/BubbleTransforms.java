/*
 * Builds chat-bubble transformations for Glide, producing a new bitmap of the requested output
 * size shaped like a left- or right-pointing bubble drawable. The abstract BubbleTransform does
 * the drawing and builds the cache key, and each subclass only supplies the drawable resource that
 * gives the shape. The drawable is painted first, and the source image is then painted over it in
 * source-in mode. As a result, the picture shows only where the bubble is opaque and takes on the
 * bubble's edges and tail.
 */
package com.ixtevo.ff.media.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixtevo.ff.R;
import com.ixtevo.ff.log.Logger;

public class BubbleTransforms {
    /**
     * The shape comes from the left-side bubble drawable; its resource id also makes the cache key
     * differ from the right variant.
     */
    public static class LeftBubbleTransform extends BubbleTransform {

        public LeftBubbleTransform(Context context, String file, int position) {
            super(context, file, position);
        }

        @Override
        protected int getBackgroundRes() {
            return R.drawable.cvsn_bg_left_normal;
        }
    }
    public static class RightBubbleTransform extends BubbleTransform {

        public RightBubbleTransform(Context context, String file, int position) {
            super(context, file, position);
        }

        @Override
        protected int getBackgroundRes() {
            return R.drawable.cvsn_bg_right_normal;
        }
    }
    public static abstract class BubbleTransform extends BitmapTransformation {
        final String TAG = "ChatPicTransform";
        Context context;
        String file;
        int position;
        public BubbleTransform(Context context, String file, int position) {
            super(context);
            this.context = context;
            this.file = file;
            this.position = position;
        }

        /**
         * The size comes only from outWidth and outHeight, so the source is stretched to fill them
         * without keeping its aspect ratio: a 400x300 photo requested at 200x200 is squeezed into
         * 200x200.
         */
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Logger.debug(TAG, "source " + toTransform.getWidth() + " " + toTransform.getHeight() + " " + "out " + outWidth + " " + outHeight + " mFile = " + file);

            Resources r = context.getResources();
            Drawable bg = r.getDrawable(getBackgroundRes());

            Rect bounds = new Rect(0, 0, outWidth, outHeight);

            Bitmap output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // The bubble must be drawn before the photo, because the source-in mode below keeps
            // the photo only where this layer already has alpha.
            bg.setBounds(bounds);
            bg.draw(canvas);

            Rect src = new Rect(0, 0, toTransform.getWidth(), toTransform.getHeight());
            RectF dst = new RectF(0, 0, outWidth, outHeight);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            canvas.drawBitmap(toTransform, src, dst, paint);
            return output;
        }

        protected abstract int getBackgroundRes();

        @Override
        public String getId() {
            // The cache key includes the bubble drawable, so left and right bubbles are cached
            // separately.
            return TAG + getBackgroundRes();
        }
    }
}
