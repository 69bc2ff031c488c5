/*
 * Draws a circular progress ring: a coloured arc from twelve o'clock whose length matches a
 * percentage, the rest of the circle in light grey, and the percentage as text in the middle. The
 * constructors set up the paints, onSizeChanged builds arc bounds centred on (0, 0), and onDraw
 * moves the origin to the view's centre before drawing both arcs and the text. setPercentage,
 * setColor and the text setters change state and then invalidate to trigger a redraw.
 */
package com.ixtevo.ff.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixtevo.ff.R;
import com.ixtevo.ff.util.DensityUtils;

public class PieChart extends View {

    protected int width, height;
    protected int contentWidth, contentHeight;

    /**
     * Stays 0, a fully transparent ARGB colour, until setColor is called, so the progress arc is
     * invisible by default.
     */
    private int color;
    private Paint ringPaint;
    private Paint textPaint;
    private RectF arcBounds;
    private float radius;
    private float sweepAngle;
    private String text;

    /**
     * Every constructor starts with a 50-degree arc and empty text, so no label is drawn until
     * setPercentage; arcBounds stays empty until the first size change.
     */
    public PieChart(Context context) {
        super(context);
        ringPaint = new Paint();
        textPaint = new Paint();
        arcBounds = new RectF();
        text = "";
        sweepAngle = 50;
        initPaints(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint = new Paint();
        textPaint = new Paint();
        arcBounds = new RectF();
        text = "";
        sweepAngle = 50;
        initPaints(context);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint = new Paint();
        textPaint = new Paint();
        arcBounds = new RectF();
        text = "";
        sweepAngle = 50;
        initPaints(context);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ringPaint = new Paint();
        textPaint = new Paint();
        arcBounds = new RectF();
        text = "";
        sweepAngle = 50;
        initPaints(context);
    }

    void initPaints(Context context) {
        // ring paint
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The 5 dp stroke width matches the 5 dp that onSizeChanged subtracts from the radius,
        // keeping the stroke inside the view.
        ringPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 5f));

        // text paint
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.spToPx(context, 10f));
        textPaint.setColor(ContextCompat.getColor(context, R.color.font_555555));
    }

    protected void drawCenteredText(String string, Paint paint, Canvas canvas) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Centres the glyphs vertically on y = 0; for example, ascent -10 and descent 3 give a
        // baseline of 13 / 2 - 3 = 3.5. Horizontal centring comes from the CENTER alignment set in
        // initPaints.
        int baseline = (int) ((fontMetrics.descent - fontMetrics.ascent) / 2.0f - fontMetrics.descent);
        canvas.drawText(string, 0, baseline, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the view's centre so the origin-centred arcBounds and the text drawn
        // at x = 0 land in the middle.
        canvas.translate(width / 2, height / 2);

        // 进度弧
        ringPaint.setColor(color);
        // A start angle of -90 degrees is twelve o'clock, and the sweep runs clockwise; for
        // example, 25% gives a 90-degree sweep ending at three o'clock.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, ringPaint);

        // 其余的部分
        ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_e9e9e9));
        // The grey remainder starts where the progress arc ends and covers the rest of the 360
        // degrees, so the two arcs together form a full ring.
        canvas.drawArc(arcBounds, sweepAngle - 90, 360 - sweepAngle, false, ringPaint);

        if (!TextUtils.isEmpty(text)) {
            drawCenteredText(text, textPaint, canvas);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.width = w;
        this.height = h;
        this.contentWidth = this.width - getPaddingLeft() - getPaddingRight();
        this.contentHeight = this.height - getPaddingTop() - getPaddingBottom();

        // The radius is half the smaller content side, less 5 dp; for example, a 200 x 160 content
        // area with 5 dp = 10 px gives a radius of 70.
        radius = Math.min(contentWidth, contentHeight) * .5f - DensityUtils.dpToPx(getContext(), 5f);
        // Collapses the ring to a point when its diameter would exceed the smaller content side.
        if (radius * 2 > Math.min(contentWidth, contentHeight)) {
            radius = 0;
        }
        arcBounds.left = -radius;
        arcBounds.top = -radius;
        arcBounds.right = radius;
        arcBounds.bottom = radius;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setPercentage(int percentage) {
        // Maps 0-100 onto degrees; for example, 40 gives 144 degrees and the text "40%", because
        // "%%" prints a literal percent sign.
        this.sweepAngle = 360f * (percentage / 100f);
        this.text = String.format("%d%%", percentage);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
    }


}
