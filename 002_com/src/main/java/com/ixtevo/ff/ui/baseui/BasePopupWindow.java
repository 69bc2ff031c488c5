package com.ixtevo.ff.ui.baseui;

import android.app.Activity;
import android.view.View;

/**
 * The drop-down popup of the older screens: its inflated layout goes to initView.
 */
public abstract class BasePopupWindow extends DimPopupWindow {

    public BasePopupWindow(Activity activity, int layoutId) {
        super(activity, layoutId);
    }

    @Override
    protected void onContentInflated(View view) {
        initView(view);
    }

    protected abstract void initView(View rootView);
}
