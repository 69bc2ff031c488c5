package com.ixtevo.ff.ui.baseui;

import android.app.Activity;
import android.view.View;

/**
 * The filter drop-down of the older screens: its inflated layout goes to onBindContent and it is
 * shown with showAtAnchor.
 */
public abstract class BaseFilterWindow extends DimPopupWindow {

    public BaseFilterWindow(Activity activity, int layoutId) {
        super(activity, layoutId);
    }

    @Override
    protected void onContentInflated(View view) {
        onBindContent(view);
    }

    protected abstract void onBindContent(View root);

    public void showAtAnchor(View anchor, int offset) {
        showDropDown(anchor, offset);
    }
}
