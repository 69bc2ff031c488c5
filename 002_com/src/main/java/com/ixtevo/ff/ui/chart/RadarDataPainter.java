/*
 * Draws the data series as one closed polygon, with each vertex on its axis direction at a
 * distance proportional to its value above min. The polygon is filled translucently and then
 * outlined in the same colour at full opacity. One Path is reused for every draw call.
 */
package com.ixtevo.ff.ui.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

class RadarDataPainter {
    private Paint fillPaint = new Paint();
    private Paint strokePaint = new Paint();

    private RadarData data;
    private RadarConfig config;
    private Path polygon = new Path();

    public RadarDataPainter(RadarData data, RadarConfig config) {
        this.data = data;
        this.config = config;

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(data.getStrokeWidth());
    }

    public void draw(Canvas canvas) {
        for (int i = 0; i < config.getLabels().length; i++) {
            if (i < data.getValues().size()) {
                // The distance from the centre in pixels; for example, a value of 75 with min 0
                // and scale 1.4 gives 105.
                float factor = (data.getValues().get(i) - config.getMin()) * config.getScale();
                if (i == 0) {
                    polygon.moveTo(config.getXs()[i] * factor, factor * config.getYs()[i]);
                } else {
                    polygon.lineTo(config.getXs()[i] * factor, factor * config.getYs()[i]);
                }
            } else {
                // A label with no matching value pulls the outline back to the centre.
                polygon.lineTo(0f, 0f);
            }
        }
        polygon.close();
        fillPaint.setColor(data.getColor());
        // The alpha is set after setColor, because setColor replaces the alpha with the colour's
        // own alpha.
        fillPaint.setAlpha(data.getAlpha());
        canvas.drawPath(polygon, fillPaint);
        strokePaint.setColor(data.getColor());
        canvas.drawPath(polygon, strokePaint);
        // Emptied so the next draw starts a new polygon, rather than adding a second one to this
        // path.
        polygon.reset();
    }

}
