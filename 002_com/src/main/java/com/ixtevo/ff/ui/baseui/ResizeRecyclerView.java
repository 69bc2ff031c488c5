/*
 * A RecyclerView subclass that passes each size change to one optional listener after the normal
 * handling.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that tells a listener when its size changes, e.g. when the soft keyboard opens.
 */
public class ResizeRecyclerView extends RecyclerView {

    public interface OnResizeListener {
        void onResize(int w, int h, int oldw, int oldh);
    }

    /**
     * Holds only one listener; setting another replaces it, and null turns the callback off.
     */
    private OnResizeListener onResizeListener;

    public ResizeRecyclerView(Context context) {
        super(context);
    }

    public ResizeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.onResizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // super runs first so the list already has its new size when the listener is called; on
        // first sizing, oldw and oldh are 0.
        super.onSizeChanged(w, h, oldw, oldh);
        if (onResizeListener != null) {
            onResizeListener.onResize(w, h, oldw, oldh);
        }
    }
}
