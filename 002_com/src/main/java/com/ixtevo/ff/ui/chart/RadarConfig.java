/*
 * Holds the shared state of one radar chart: the style values set through RadarChart, the value
 * range, and size-dependent values that RadarChart.onSizeChanged fills in. Both painters read this
 * same instance, so changes made here affect the next painters built from it.
 */
package com.ixtevo.ff.ui.chart;

class RadarConfig {
    protected  float axisWidth = 1f;//轴线的宽度
    /**
     * The default of 100 is replaced by the layout radius in onSizeChanged.
     */
    protected  float radius = 100f;
    protected  float max = 100f;
    protected  float min = 0f;
    /**
     * Pixels per value unit, radius / (max - min); 0 until the first size change with labels and
     * data.
     */
    protected  float scale;
    /**
     * Used by RadarGridPainter as the colour of the axis label text.
     */
    protected  int valueColor = 0xff777777;
    protected  float axisTextSize = 30f;
    protected  float valueTextSize = 30f;
    /**
     * The x and y parts of one unit direction per label, at the same index as labels and of the
     * same length. The painters multiply them by radius for the grid, or by a scaled value for the
     * data.
     */
    private float[] xs;
    private float[] ys;
    private String[] labels;
    private int axisColor = 0xffA7B3BF;

    public int getValueColor() {
        return valueColor;
    }

    public void setAxisTextSize(float axisTextSize) {
        this.axisTextSize = axisTextSize;
    }

    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
    }

    public void setXs(float[] xs) {
        this.xs = xs;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public float getAxisTextSize() {
        return axisTextSize;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void setAxisColor(int axisColor) {
        this.axisColor = axisColor;
    }

    public void setYs(float[] ys) {
        this.ys = ys;
    }

    public float getAxisWidth() {
        return axisWidth;
    }

    public void setAxisWidth(float axisWidth) {
        this.axisWidth = axisWidth;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String[] getLabels() {
        return labels;
    }

    public int getAxisColor() {
        return axisColor;
    }

    public float[] getXs() {
        return xs;
    }

    public float[] getYs() {
        return ys;
    }
}
