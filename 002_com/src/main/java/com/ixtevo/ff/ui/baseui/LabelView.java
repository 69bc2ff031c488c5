/*
 * Draws a corner ribbon label. onMeasure sizes a square view from the text bounds and stores the
 * band's half-length in size. onDraw rotates the canvas, fills either a band along the diagonal or
 * a triangular shape with a rounded tip, and centers the text on it. Setters that change the text
 * or text size call requestLayout so that size is recomputed before the next draw, while color
 * setters only invalidate. While the text is empty nothing is drawn and the default measurement is
 * kept.
 */
package com.ixtevo.ff.ui.baseui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixtevo.ff.R;
import com.ixtevo.ff.util.DensityUtils;

public class LabelView extends View {
    private static final String TAG = LabelView.class.getSimpleName();

    private Paint textPaint;
    private Paint fillPaint;
    private Paint borderPaint;

    private String text;
    private float padding;
    private Path path = new Path();

    /**
     * Chooses the drawing branch in onDraw: true draws the triangle shape rotated -45 degrees,
     * false draws the band rotated 45 degrees.
     */
    private boolean fillTriangle;

    /**
     * Half the length of the band in unrotated canvas units, set by onMeasure from the text
     * bounds; it stays 0 until non-empty text has been measured.
     */
    private float size;

    public LabelView(Context context) {
        super(context);
        initPaints(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LabelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints(context);
    }

    /**
     * Runs from every constructor. Padding starts at 2 sp and the text at 11 sp white, centered on
     * its x coordinate so drawText can be given a midpoint.
     */
    protected void initPaints(Context context) {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        padding = DensityUtils.spToPx(context, 2);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtils.spToPx(context, 11));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.red));
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
        borderPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 2));
    }

    public float getPadding() {
        return padding;
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(text)) {
            canvas.save();
            Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
            // Full line height from the font's top to its bottom, so the band is tall enough for
            // any glyph of the font.
            float textHeight = fm.bottom - fm.top;
            path.reset();

            if (fillTriangle) {
                int cornerSize = DensityUtils.dpToPx(getContext(), 2);

                // The quadratic curve bends around the origin, the view's top-left corner, by
                // cornerSize pixels, so the shape's tip there is rounded.
                canvas.rotate(-45);
                path.moveTo(-size, size);
                path.lineTo(size, size);
                path.lineTo(size * 2, 0);
                path.lineTo(cornerSize, cornerSize);
                path.quadTo(0, 0, -cornerSize, cornerSize);
                path.close();
                canvas.drawPath(path, fillPaint);

                canvas.drawText(text, 0, size - padding, textPaint);
                canvas.restore();
            } else {
                // After a clockwise 45-degree turn, the edge from (0,0) to (2*size, 0) runs from
                // the top-left corner to (size√2, size√2), the bottom-right corner of the square
                // measured in onMeasure. The band rises 2*padding + textHeight above that edge.
                canvas.rotate(45);
                path.moveTo(0, 0);
                path.lineTo(size * 2, 0);
                path.lineTo(size * 2, -(padding * 2 + textHeight));
                path.lineTo(0, -(padding * 2 + textHeight));
                path.close();

                canvas.drawPath(path, fillPaint);
                // White 2 dp strokes along both long edges of the band.
                canvas.drawLine(0, 0, size * 2, 0, borderPaint);
                canvas.drawLine(
                        0, -(padding * 2 + textHeight),
                        size * 2, -(padding * 2 + textHeight), borderPaint);

                // Centered at the band's midpoint; the baseline is raised by padding plus the
                // descent, so the lowest glyph parts clear the lower edge by padding.
                canvas.drawText(text, size, -(padding + fm.bottom), textPaint);
                canvas.restore();
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!TextUtils.isEmpty(text)) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            // Example: with text bounds of height 30, bottom 6, left 2 and width 60, and padding
            // 4, size = 30 + 6 + 31 + 8 = 75. The view is then measured at (int)(75 * 1.4142) =
            // 106 px square, with the cast truncating.
            size = (int) (bounds.height() + bounds.bottom + (bounds.left + bounds.width()) / 2.0 + 2 * padding);
            int measuredSize = (int) (size * Math.sqrt(2));
            setMeasuredDimension(measuredSize, measuredSize);
        }
    }

    public void setFillTriangle(boolean fillTriangle) {
        this.fillTriangle = fillTriangle;
    }

    public void setLabelBackgroundColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setLabelBackgroundColorResource(int resId) {
        fillPaint.setColor(ContextCompat.getColor(getContext(), resId));
        invalidate();
    }

    public void setPadding(float padding) {
        this.padding = DensityUtils.dpToPx(getContext(), padding);
    }

    public void setText(int resId) {
        this.text = getContext().getString(resId);
        requestLayout();
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextColorResource(int resId) {
        textPaint.setColor(ContextCompat.getColor(getContext(), resId));
        invalidate();
    }

    public void setTextSize(float sp) {
        textPaint.setTextSize(DensityUtils.spToPx(getContext(), sp));
        requestLayout();
    }
}
