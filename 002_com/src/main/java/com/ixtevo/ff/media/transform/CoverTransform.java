/*
 * Glide transformation that draws a translucent black band across the bottom of the image and
 * centres one line of white text in it. Paints and font metrics are prepared once in the
 * constructor, and transform draws onto the incoming bitmap itself and returns that same bitmap.
 */
package com.ixtevo.ff.media.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixtevo.ff.util.DensityUtils;

public class CoverTransform extends BitmapTransformation {
    final String TAG = "CoverTransform";

    private String  text;
    private Paint backgroundPaint;
    private Paint textPaint;
    private Paint.FontMetricsInt fontMetrics;
    private int height;


    /**
     * height is the band height in pixels as given, while the text size is converted from 10dp.
     */
    public CoverTransform(Context context,int height, String text) {
        super(context);
        this.height = height;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0x7F000000);
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        textPaint = new Paint();
        textPaint.setTextSize(DensityUtils.dpToPx(context, 10.0F));
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.text = text;
        fontMetrics = textPaint.getFontMetricsInt();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Canvas canvas = new Canvas(toTransform);

        //背景
        Rect backgroundRect = new Rect(0, toTransform.getHeight() - height, toTransform.getWidth(), toTransform.getHeight());
        // The band spans the full width and the last height pixels; 0x7F000000 is roughly
        // half-opaque black blended over the picture.
        canvas.drawRect(backgroundRect, backgroundPaint);

        int center = backgroundRect.top + backgroundRect.height() / 2;
        // Centres the text's top-to-bottom box on the band's middle: with top -30 and bottom 8 the
        // offset is -19 + 30 = 11, so the text spans center-19 to center+19.
        int baseline = center + ((fontMetrics.top - fontMetrics.bottom) / 2 - fontMetrics.top);
        int x = backgroundRect.left + backgroundRect.width() / 2;
        //文字
        canvas.drawText(text, x, baseline, textPaint);
        return toTransform;
    }

    @Override
    public String getId() {
        // The key depends on both the band height and the text.
        return TAG + "." + height + "." + (TextUtils.isEmpty(text) ? "" : text);
    }
}
