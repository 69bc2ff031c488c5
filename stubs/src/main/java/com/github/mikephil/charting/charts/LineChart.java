/*
 * Stand-in for MPAndroidChart's LineChart: a plain view that draws each data set as a polyline
 * scaled to the data's range, with the x axis at the bottom or top and the min/max labels of the
 * enabled y axes. Touch, drag and zoom settings are kept; the plain chart does not react to touch.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Unlike MPAndroidChart's LineChart, this stub draws no legend, description, grid lines or grid
 * background, and labels each y axis only with the overall minimum and maximum. Both y axes share
 * one range, where the library gives each axis the range of the data sets that depend on it.
 */
public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean touchEnabled = true, dragEnabled = true, scaleEnabled = true, pinchZoom, doubleTapToZoom = true;
    private boolean drawGridBackground = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    /** Takes up the data's new range. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, while MPAndroidChart's chart writes its no-data
        // text in the middle of the view.
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        float textSize = 10 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize);
        float left = axisLeft.isEnabled() ? paint.measureText(label(data.getYMax())) + 8 : 4;
        float right = getWidth() - (axisRight.isEnabled() ? paint.measureText(label(data.getYMax())) + 8 : 4);
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = bottom ? 4 : textSize + 8;
        float base = getHeight() - (bottom ? textSize + 8 : 4);
        float xRange = Math.max(data.getXMax() - data.getXMin(), 1);
        float yRange = Math.max(data.getYMax() - data.getYMin(), 1);

        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            List<Entry> values = set.getValues();
            for (int j = 1; j < values.size(); j++) {
                Entry a = values.get(j - 1), b = values.get(j);
                canvas.drawLine(left + (a.getX() - data.getXMin()) / xRange * (right - left),
                        base - (a.getY() - data.getYMin()) / yRange * (base - top),
                        left + (b.getX() - data.getXMin()) / xRange * (right - left),
                        base - (b.getY() - data.getYMin()) / yRange * (base - top), paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            float y = bottom ? getHeight() - 4 : textSize;
            canvas.drawText(label(data.getXMin()), left, y, paint);
            canvas.drawText(label(data.getXMax()), right - paint.measureText(label(data.getXMax())), y, paint);
        }
        drawYLabels(canvas, axisLeft, 2, top, base, textSize);
        drawYLabels(canvas, axisRight, right + 4, top, base, textSize);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float x, float top, float base, float textSize) {
        if (axis.isEnabled()) {
            paint.setColor(axis.getTextColor());
            canvas.drawText(label(data.getYMax()), x, top + textSize, paint);
            canvas.drawText(label(data.getYMin()), x, base, paint);
        }
    }

    private static String label(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
    }
}
