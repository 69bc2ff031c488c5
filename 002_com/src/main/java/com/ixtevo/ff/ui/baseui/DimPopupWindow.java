/*
 * A full-width, focusable drop-down panel that closes on outside touches and dims the whole
 * activity while it is open. The constructor inflates the layout, binds this object's fields and
 * then calls onContentInflated. That call comes from the superclass constructor, so subclass field
 * initialisers have not run yet when it happens. Opening through showAsDropDown sets the activity
 * window alpha to 0.5, and any dismissal restores it through onDismiss.
 */
package com.ixtevo.ff.ui.baseui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * A drop-down panel under an anchor that dims the screen behind it while shown. The content
 * layout is inflated and bound once, then handed to onContentInflated.
 */
public abstract class DimPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    private Activity activity;

    public DimPopupWindow(Activity activity, int layoutId) {
        super();
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        // The popup is its own dismiss listener, so the dimming is undone however it closes.
        setOnDismissListener(this);
        // With a null activity or layout id 0, there is no content view and onContentInflated is
        // not called.
        if (activity != null && layoutId != 0) {
            View view = LayoutInflater.from(activity).inflate(layoutId, null);
            setContentView(view);
            ButterKnife.bind(this, view);
            onContentInflated(view);
        }
    }

    protected abstract void onContentInflated(View view);

    public Activity getActivity() {
        return activity;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public String getString(int resId) {
        return activity.getString(resId);
    }

    /**
     * Shows the panel under the anchor, moved down by topPadding pixels.
     */
    public void showDropDown(View anchorView, int topPadding) {
        // The dimming is applied in the four-argument showAsDropDown override below.
        showAsDropDown(anchorView, 0, topPadding);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // Dims after showing; the alpha applies to the activity's window, not to the popup.
        setDim(0.5f);
    }

    @Override
    public void onDismiss() {
        setDim(1f);
    }

    /**
     * Does nothing without an activity, so the constructor's null case also skips dimming.
     */
    private void setDim(float alpha) {
        if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = alpha;
            activity.getWindow().setAttributes(params);
        }
    }
}
