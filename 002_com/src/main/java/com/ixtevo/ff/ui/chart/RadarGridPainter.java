/*
 * Draws the radar chart's grid: three nested polygons shaded from light to darker blue, spokes
 * from the centre to each axis, and a label with the formatted value beside each spoke tip. It
 * reads the axis directions, radius and styles from RadarConfig and the values from RadarData. The
 * whole grid is turned 180 degrees, and the text is turned back so that it stays upright.
 */
package com.ixtevo.ff.ui.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

class RadarGridPainter {
    private Paint axisPaint = new Paint();
    private Paint labelPaint = new Paint();
    private Paint fillPaint = new Paint();
    private Paint valuePaint = new Paint();

    protected RadarData data;
    protected RadarConfig config;
    private Path ringPath = new Path();
    private Path spokePath = new Path();
    private PointF labelPosition = new PointF(0f, 0f);

    public RadarGridPainter(RadarData data, RadarConfig config) {
        this.data = data;
        this.config = config;

        axisPaint.setAntiAlias(true);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(config.getAxisWidth());
        axisPaint.setColor(config.getAxisColor());

        fillPaint.setStyle(Paint.Style.FILL);

        labelPaint.setAntiAlias(true);
        labelPaint.setColor(config.getValueColor());
        labelPaint.setStrokeWidth(config.getAxisWidth());
        labelPaint.setTextSize(config.getAxisTextSize());

        valuePaint.setAntiAlias(true);
        valuePaint.setColor(0xff333333);
        valuePaint.setTextSize(config.getAxisTextSize());
    }

    public void draw(Canvas canvas) {
        // One fill colour per band, from the outermost polygon to the innermost.
        int[] colors = new int[]{0xffe4ebf3, 0xffd3dfed, 0xffbcd0e7};

        canvas.save();
        canvas.rotate(-180);
        // The scales are 1, 2/3 and 1/3, so the outer polygon is drawn first and each smaller,
        // darker one is painted over it.
        for (int i = 0; i < 3f; i++) {
            canvas.save();
            canvas.scale(1f - i / 3f, 1f - i / 3f);
            ringPath.moveTo(0f, config.getRadius());
            if (config.getLabels() != null) {
                for (int j = 0; j < config.getLabels().length; j++) {
                    // The vertex is the full radius along axis j; the canvas scale set above
                    // shrinks it for the inner bands.
                    float x = config.getRadius() * config.getXs()[j];
                    float y = config.getRadius() * config.getYs()[j];
                    if (j == 0) {
                        ringPath.moveTo(x, y);
                    } else {
                        ringPath.lineTo(x, y);
                    }
                }
            }
            ringPath.close();
            fillPaint.setColor(colors[i]);
            canvas.drawPath(ringPath, fillPaint);
            // Filled and then stroked, so each band has an axis-coloured outline.
            canvas.drawPath(ringPath, axisPaint);
            ringPath.reset();
            canvas.restore();
        }

        if (config.getLabels() != null) {
            for (int i = 0; i < config.getLabels().length; i++) {
                // All spokes are added to one path and drawn with a single call after the loop.
                spokePath.moveTo(0, 0);
                spokePath.lineTo(
                        config.getRadius() * config.getXs()[i]
                        , config.getRadius() * config.getYs()[i]
                );
                canvas.save();
                // Undoes the outer -180 rotation so the text is upright; this is why the label
                // position below negates the grid coordinates.
                canvas.rotate(180);
                String label = config.getLabels()[i];
                // Formats with one decimal, so 72 becomes "72.0"; this relies on there being a
                // value for every label, which RadarChart.onDraw checks.
                String value = String.format("%.1f", data.getValues().get(i));
                // The label sits at 1.1 radii along the spoke, raised by one text size, and its
                // value is drawn 1.3 text sizes lower.
                labelPosition.y = -(config.getRadius() * config.getYs()[i] * 1.1f) - config.getAxisTextSize();
                labelPosition.x = -(config.getRadius() * config.getXs()[i] * 1.1f);

                // After the counter-rotation, a positive x direction puts the tip on the left, so
                // right alignment makes the text run outward. Directions within ±0.2 of vertical
                // are centred.
                if (config.getXs()[i] > 0.2) {
                    drawLabel(label, labelPaint, canvas, labelPosition, Paint.Align.RIGHT);
                    labelPosition.y = (float) (labelPosition.y + (config.getAxisTextSize() * 1.3));
                    drawLabel(value, valuePaint, canvas, labelPosition, Paint.Align.RIGHT);
                } else if (config.getXs()[i] < -0.2) {
                    drawLabel(label, labelPaint, canvas, labelPosition, Paint.Align.LEFT);
                    labelPosition.y = (float) (labelPosition.y + (config.getAxisTextSize() * 1.3));
                    drawLabel(value, valuePaint, canvas, labelPosition, Paint.Align.LEFT);
                } else {
                    drawLabel(label, labelPaint, canvas, labelPosition, Paint.Align.CENTER);
                    labelPosition.y = (float) (labelPosition.y + (config.getAxisTextSize() * 1.3));
                    drawLabel(value, valuePaint, canvas, labelPosition, Paint.Align.CENTER);
                }
                canvas.restore();
            }
        }
        spokePath.close();
        canvas.drawPath(spokePath, axisPaint);
        spokePath.reset();
        canvas.restore();
    }

    protected void drawLabel(String text, Paint paint, Canvas canvas, PointF point, Paint.Align align) {
        paint.setTextAlign(align);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        float ascent = fontMetrics.ascent;
        float descent = fontMetrics.descent;
        // Shifts the baseline so the text's top edge sits near point.y; for example, ascent -28,
        // descent 7, top -32 and bottom 8 give (35 + 40) / 2 - 8 = 29.5.
        float baseline = (descent - ascent + (-top + bottom)) / 2.0f - bottom;
        canvas.drawText(text, point.x, point.y + baseline, paint);
    }

}
