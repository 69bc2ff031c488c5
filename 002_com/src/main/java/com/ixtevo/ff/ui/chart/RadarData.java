/*
 * Holds one data series for the radar chart: one value per axis in label order, plus the fill
 * colour, alpha and stroke width that RadarDataPainter uses to draw it.
 */
package com.ixtevo.ff.ui.chart;

import java.util.ArrayList;

public class RadarData {
    private ArrayList<Float> values;
    /**
     * Alpha out of 255, applied only to the fill, so the grid shows through the polygon.
     */
    private int alpha = 80;
    protected int color = 0xFF85A6C9;
    protected float strokeWidth = 1f;

    public int getColor() {
        return color;
    }

    public void setValues(ArrayList<Float> values) {
        this.values = values;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public ArrayList<Float> getValues() {
        return values;
    }

    public int getAlpha() {
        return alpha;
    }
}
