/*
 * Draws a translucent dark overlay over the whole view, with a clear circle punched through its
 * centre and a white ring around the hole, to mark a round crop area over the content beneath. The
 * overlay is rendered once into an offscreen bitmap in onSizeChanged, and onDraw only copies that
 * bitmap. Because of this, the padding must be set before the view is first sized.
 */
package com.ixtevo.ff.ui.avatarcut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipBorderView extends View {
    /**
     * Starts at 0, so the dip conversion also gives 0, and Android draws a zero-width stroke as a
     * one-pixel hairline.
     */
    private int borderWidth = 0;
    private int horizontalPadding;

    private Paint overlayPaint;
    private Paint clearPaint;
    private Paint xferPaint;
    private Paint borderPaint;

    private Bitmap maskBitmap;
    private RectF bounds;

    public ClipBorderView(Context context) {
        this(context, null);
    }

    public ClipBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ClipBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                borderWidth, getResources().getDisplayMetrics());

        overlayPaint = new Paint();
        overlayPaint.setColor(Color.parseColor("#30000000"));

        clearPaint = new Paint();
        clearPaint.setARGB(0xff, 0x00, 0x00, 0x00);

        xferPaint = new Paint();
        xferPaint.setARGB(0xff, 0x00, 0x00, 0x00);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(maskBitmap, null, bounds, new Paint());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.clearPaint.setStrokeWidth((getWidth() - horizontalPadding * 2) / 2);
        this.xferPaint.setStrokeWidth((getWidth() - horizontalPadding * 2) / 2);

        maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(maskBitmap);

        bounds = new RectF(0, 0, getWidth(), getHeight());
        int pivotX = this.getWidth() / 2;
        int pivotY = this.getHeight() / 2;
        // Example: a width of 1080 px and a padding of 114 px give a radius of 540 - 114 = 426 px,
        // centred at half the width and half the height.
        int radius = this.getWidth() / 2 - horizontalPadding;

        // dim the whole view, then cut a transparent circle out of it with XOR
        cv.drawRect(bounds, overlayPaint);
        // The opaque black fill comes first so the XOR below meets full destination alpha. XOR
        // alpha is Sa(1-Da)+Da(1-Sa), which is 0 when both are 1, leaving a transparent hole.
        // Against the 0x30 overlay alone, XOR would give about 81% black instead.
        cv.drawCircle(pivotX, pivotY, radius, clearPaint);
        cv.drawCircle(pivotX, pivotY, radius, xferPaint);
        // Drawn last with normal blending, so the ring sits on top of the cleared edge.
        cv.drawCircle(pivotX, pivotY, radius, borderPaint);
    }

    /**
     * Only stores the value; the mask picks it up on the next size change.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }
}
