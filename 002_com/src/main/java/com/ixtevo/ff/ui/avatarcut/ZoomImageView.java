/*
 * Shows a bitmap under a square crop region and lets the user drag and pinch-zoom it. onLayout
 * fits each new bitmap once, at the smallest scale that fills the square, and centres it. Drags
 * from onTouchEvent and pinches from the ScaleGestureDetector both change the shared matrix. After
 * each change, keepCovering shifts the matrix back so the square stays filled.
 * setHorizontalPadding has to be set before layout, because the square's side is the width minus
 * twice that padding, and clip cuts that square out of a rendering of the view.
 */
package com.ixtevo.ff.ui.avatarcut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The picture under the clip circle: it can be moved and pinch-zoomed, but always covers the
 * square around the circle (the view width minus the horizontal padding on each side, centred).
 */
public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Zoom ceiling relative to minScale: onScale keeps the total scale between minScale and four
     * times minScale.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * The single image-to-view transform; every gesture posts onto it and then pushes it with
     * setImageMatrix.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private int horizontalPadding;
    private float minScale;
    private float lastX;
    private float lastY;
    /**
     * True once the current bitmap has had its first fit; setImageBitmap clears it, so later
     * layouts leave the user's pan and zoom alone.
     */
    private boolean placed;

    public ZoomImageView(Context context) {
        super(context);
        // MATRIX scale type makes ImageView draw with the matrix given to setImageMatrix instead
        // of its own fitting.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Clearing placed and requesting layout makes the next onLayout fit this bitmap.
        placed = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        // Waits until there is a drawable and a real width, since the square's side is derived
        // from getWidth.
        if (placed || d == null || getWidth() == 0) {
            return;
        }
        // Start with the smallest scale that fills the clip square, centred in the view.
        int side = getWidth() - horizontalPadding * 2;
        // Taking the larger ratio makes both sides at least side long: width 1080 and padding 90
        // give side 900, and a 1800x1200 image gives max(0.5, 0.75) = 0.75, or 1350x900.
        minScale = Math.max((float) side / d.getIntrinsicWidth(), (float) side / d.getIntrinsicHeight());
        matrix.setScale(minScale, minScale);
        // Centres the scaled picture; in that example the x offset is (1080 - 1350) / 2 = -135.
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * minScale) / 2,
                (getHeight() - d.getIntrinsicHeight() * minScale) / 2);
        setImageMatrix(matrix);
        placed = true;
    }

    /**
     * Reading the x scale is enough because only uniform scales and translations are ever posted.
     */
    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Moves the picture back so that it covers the clip square. */
    private void keepCovering() {
        Drawable d = getDrawable();
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the image bounds into view coordinates after the current pan and zoom.
        matrix.mapRect(rect);
        int side = getWidth() - horizontalPadding * 2;
        float top = (getHeight() - side) / 2f;
        float dx = 0;
        float dy = 0;
        // The scale never drops below minScale, so the picture spans at least side on each axis
        // and at most one test per axis fires; a left edge at 120 with padding 90 gives dx = -30.
        if (rect.left > horizontalPadding) dx = horizontalPadding - rect.left;
        if (rect.right < horizontalPadding + side) dx = horizontalPadding + side - rect.right;
        if (rect.top > top) dy = top - rect.top;
        if (rect.bottom < top + side) dy = top + side - rect.bottom;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            // Without a picture the touch is not consumed and passes on.
            return false;
        }
        // The detector sees every event first, so isInProgress reflects this gesture before a drag
        // is applied.
        scaleDetector.onTouchEvent(event);
        // One-finger moves pan by the change since the last remembered pointer position.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            keepCovering();
        }
        // When pointer 0 lifts, pointer 1 stays down, so its position is kept to stop the next
        // drag delta from jumping.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = currentScale();
        // Clamps the factor so scale times factor stays in [minScale, 4 x minScale]; with minScale
        // 0.75, scale 2.9 and a detector factor of 1.5, the factor becomes 3 / 2.9, about 1.034.
        float factor = Math.max(minScale / scale, Math.min(MAX_SCALE * minScale / scale, detector.getScaleFactor()));
        // Scaling about the focus keeps the point between the fingers still.
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        keepCovering();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to deliver onScale.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /** The part of the picture inside the clip square, as shown. */
    public Bitmap clip() {
        // Draws the whole view with its current matrix, then copies the centred square starting at
        // (horizontalPadding, (height - side) / 2).
        Bitmap shown = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(shown));
        int side = getWidth() - horizontalPadding * 2;
        return Bitmap.createBitmap(shown, horizontalPadding, (getHeight() - side) / 2, side, side);
    }
}
