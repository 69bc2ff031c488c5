/*
 * Draws a radar chart: filled polygons of graded blue as the grid, spokes with a label and value
 * at each axis, and a translucent polygon for the data values. RadarChart keeps a shared
 * RadarConfig with the label names, value range, radius, pixel scale and one unit direction per
 * axis. When the size changes, it fills in the size-dependent fields, then builds a
 * RadarGridPainter and a RadarDataPainter that read that config. setData and setTypes drop the
 * painters, so the next onDraw rebuilds them. Nothing is drawn until the number of values equals
 * the number of labels.
 */
package com.ixtevo.ff.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

public class RadarChart extends View {
    protected RadarConfig config;
    protected int width, height;
    protected float radius;
    protected int contentWidth, contentHeight;
    private RadarGridPainter gridPainter;
    private RadarDataPainter dataPainter;
    private RadarData data;
    private PathMeasure pathMeasure;
    /**
     * Reusable outputs for PathMeasure.getPosTan; only tangent is read, as the direction of each
     * axis.
     */
    private float[] position;
    private float[] tangent;
    private Path circlePath;

    public RadarChart(Context context) {
        super(context);
        config = new RadarConfig();
        pathMeasure = new PathMeasure();
        position = new float[2];
        tangent = new float[2];
        circlePath = new Path();
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        config = new RadarConfig();
        pathMeasure = new PathMeasure();
        position = new float[2];
        tangent = new float[2];
        circlePath = new Path();
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        config = new RadarConfig();
        pathMeasure = new PathMeasure();
        position = new float[2];
        tangent = new float[2];
        circlePath = new Path();
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        config = new RadarConfig();
        pathMeasure = new PathMeasure();
        position = new float[2];
        tangent = new float[2];
        circlePath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // nothing to draw until data is set and matches the labels
        if (config == null || data == null)
            return;
        if (config.getLabels() == null || data.getValues() == null
                || data.getValues().size() != config.getLabels().length)
            return;
        // Painters dropped by setData or setTypes, or never built because those came after the
        // first layout, are built here for the current size.
        if (gridPainter == null)
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        // Both painters work around (0, 0), so the origin moves to the view's centre first.
        canvas.translate(width / 2, height / 2);
        gridPainter.draw(canvas);
        canvas.save();
        // Turns the data polygon by 180 degrees, matching the rotation RadarGridPainter applies to
        // its grid so values line up with their spokes.
        canvas.rotate(-180);
        dataPainter.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An exact spec gives its size, while wrap_content and unspecified specs resolve to 0, so
        // the view then falls back to its suggested minimum size, such as a background's size.
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(),
                        resolveSize(0, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(),
                        resolveSize(0, heightMeasureSpec)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The painters are built here, or by onDraw when setTypes or setData came later.
        if (config == null || config.getLabels() == null || data == null) {
            return;
        }
        this.width = w;
        this.height = h;
        this.contentWidth = width - getPaddingLeft() - getPaddingRight();
        this.contentHeight = height - getPaddingTop() - getPaddingBottom();
        // A radius of 35% of the smaller content side leaves room for labels, which are placed 1.1
        // radii out plus their text height.
        this.radius = Math.min(contentWidth, contentHeight) * 0.35f;
        config.setRadius(radius);
        // Pixels per value unit; for example, radius 140 with the range 0-100 gives 1.4, so a
        // value of 50 lies 70 px from the centre.
        config.setScale((radius) / (config.getMax() - config.getMin()));
        circlePath.addCircle(0f, 0f, config.getRadius(), Path.Direction.CW);
        pathMeasure.setPath(circlePath, true);
        float[] x = new float[config.getLabels().length];
        float[] y = new float[config.getLabels().length];
        for (int i = 0; i < config.getLabels().length; i++) {
            // Point i lies i/n of the way around the circumference, so the n axes are spaced 360/n
            // degrees apart.
            float distance = (float) (Math.PI * 2 * config.getRadius() * i / config.getLabels().length);
            pathMeasure.getPosTan(distance, position, tangent);
            // The tangent is a unit vector that turns with the point on the circle, so storing it
            // gives n evenly spread unit directions.
            x[i] = tangent[0];
            y[i] = tangent[1];
        }
        // Emptied so the next size change adds one circle to an empty path, instead of stacking
        // another circle onto it.
        circlePath.reset();
        config.setXs(x);
        config.setYs(y);
        // Both painters are rebuilt here, so they always pair with the current data and with
        // directions computed for the current label count.
        dataPainter = new RadarDataPainter(data, config);
        gridPainter = new RadarGridPainter(data, config);
    }

    /**
     * 设置坐标轴的颜色<br>
     * 默认是浅灰，0xFFA7B3BF
     */
    public void setAxisColor(int color) {
        // RadarGridPainter copies the axis settings into its paints when it is built. This
        // setting, like the setters below it, takes effect only after the painters are rebuilt by
        // setData, setTypes or a size change; no invalidate is called here.
        config.setAxisColor(color);
    }

    /**
     * 设置字体大小
     */
    public void setAxisTextSize(float textSize) {
        config.setAxisTextSize(textSize);
    }

    /**
     * 设置数值的颜色<br>
     * 默认是灰色，0xFF777777
     */
    public void setAxisValueColor(int color) {
        config.setValueColor(color);
    }

    /**
     * 设置数值的大小
     */
    public void setAxisValueTextSize(float textSize) {
        config.setValueTextSize(textSize);
    }

    /**
     * 设置轴线的宽度
     */
    public void setAxisWidth(float axisWidth) {
        config.setAxisWidth(axisWidth);
    }

    /**
     * 设置数据
     */
    public void setData(RadarData data) {
        this.data = data;
        // Each new data set resets the range to 0-100, and onSizeChanged then derives the scale
        // from this range.
        config.setMax(100f);
        config.setMin(0f);
        gridPainter = null;
        invalidate();
    }

    /**
     * 设置各特质
     */
    public void setTypes(String[] types) {
        // The number of labels must equal the number of data values, or onDraw draws nothing.
        config.setLabels(types);
        gridPainter = null;
        invalidate();
    }

}
