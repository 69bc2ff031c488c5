/*
 * Extends NoScrollRecyclerView and reports every touch event delivered to its onTouchEvent as
 * unhandled, so the list does not act on touches it receives there.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoTouchRecyclerView extends NoScrollRecyclerView {

    public NoTouchRecyclerView(Context context) {
        super(context);
    }

    public NoTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
