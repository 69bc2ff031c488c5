/*
 * A CustomWebView that refuses focus and reports when it has content. requestFocus always returns
 * false, and each invalidate after content height becomes positive calls the listener, so it can
 * fire many times.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

public class FocusWebView extends CustomWebView {

    private OnContentReadyListener listener;

    public FocusWebView(Context context) {
        super(context);
    }

    public FocusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean requestFocus(int direction,Rect previouslyFocusedRect) {
        return false;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (getContentHeight() > 0 && listener != null) {
            listener.onContentReady();
        }
    }

    public void setListener(OnContentReadyListener listener) {
        this.listener = listener;
    }

    public interface OnContentReadyListener {
        void onContentReady();
    }
}
