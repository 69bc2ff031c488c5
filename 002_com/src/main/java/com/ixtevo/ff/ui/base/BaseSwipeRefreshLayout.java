/*
 * Swipe-to-refresh layout whose two constructors both call the empty initView, so setup placed
 * there runs whether the view is built in code or inflated from XML.
 */
package com.ixtevo.ff.ui.base;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class BaseSwipeRefreshLayout extends SwipeRefreshLayout {

    public BaseSwipeRefreshLayout(Context context) {
        super(context);
        initView();
    }

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
    }
}
