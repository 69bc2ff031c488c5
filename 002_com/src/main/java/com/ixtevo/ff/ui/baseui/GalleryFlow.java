/*
 * Gallery that draws a cover-flow effect: children farther from the centre are pushed back along
 * the camera's z axis and faded, and the selected child is drawn last so it overlaps its
 * neighbours. Distances are scaled by half the screen width. maxZoom and maxAlpha default to 0
 * until their setters are called.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class GalleryFlow extends Gallery {

    private Camera camera = new Camera();
    private int maxZoom = 0; 
    private float maxAlpha = 0;
    private int centerX = 0;
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    public GalleryFlow(Context context) {
        this(context, null);
    }

    public GalleryFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Makes the framework call getChildStaticTransformation for each child and
        // getChildDrawingOrder when drawing.
        this.setStaticTransformationsEnabled(true);
        this.setChildrenDrawingOrderEnabled(true);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Screen width in pixels, not the view's width, is the scale for zoom and fade.
        display.getMetrics(displayMetrics);
    }

    private int getChildCenter(View child) {
        return child.getLeft() + child.getWidth()/2;
    }

    private void applyCoverflowTransform(View child, Transformation transformation, int zoom) {
        this.camera.save();

        final Matrix matrix = transformation.getMatrix();
        this.camera.translate(0, 0, zoom);

        final int imageHeight = child.getHeight();
        final int imageWidth = child.getWidth();
        this.camera.getMatrix(matrix);

        // The pre- and post-translate shift the camera transform to pivot on the child's centre
        // instead of its top-left corner.
        matrix.postTranslate(imageWidth/2, imageHeight/2);
        matrix.preTranslate(-( imageWidth/2),-(imageHeight/2));

        this.camera.restore();
    }

    private int getCenterOfCoverflow(){
        return ((this.getWidth()-this.getPaddingLeft()-this.getPaddingRight())/2) + this.getPaddingLeft();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int selectedPosition = getSelectedItemPosition() - getFirstVisiblePosition();
        if (selectedPosition < 0 || i < selectedPosition || i < selectedPosition) {
            return i;
        }
        return childCount - 1 - i + selectedPosition;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation transformation) {
        super.getChildStaticTransformation(child, transformation);
        int childCenter = getChildCenter(child);
        int zoom = 0;
        float alpha;

        if (childCenter == this.centerX) {
            alpha = 1.0f;
        } else {
            int d = Math.abs(centerX - childCenter);
            zoom = (int) ((d / (displayMetrics.widthPixels / 2f)) * this.maxZoom);
            alpha = 1.0f - (Math.abs(centerX - childCenter) / (displayMetrics.widthPixels / 2f)) * (1.0f-this.maxAlpha);
        }
        applyCoverflowTransform(child, transformation, zoom);
        transformation.setAlpha(alpha);
        return true;
    } 

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // centerX stays 0 until the first size change.
        this.centerX = getCenterOfCoverflow();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setMaxAlpha(float maxAlpha){
        this.maxAlpha = maxAlpha;
    }

    public void setMaxZoom(int maxZoom){
        this.maxZoom = maxZoom;
    }
}
