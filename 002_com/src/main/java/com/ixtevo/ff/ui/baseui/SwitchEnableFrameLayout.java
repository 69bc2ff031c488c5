/*
 * A frame layout whose key and touch input can be switched off at run time, which blocks its whole
 * subtree while its content stays visible. The flag starts as enabled and changes only through
 * setInputEnabled.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwitchEnableFrameLayout extends FrameLayout {

    boolean inputEnabled = true;

    public SwitchEnableFrameLayout(Context context) {
        super(context);
    }

    public SwitchEnableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchEnableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The change applies from the next dispatched event onward, including later events of a
     * gesture that is already in progress.
     */
    public void setInputEnabled(boolean enable) {
        inputEnabled = enable;
    }

    // While disabled, key and touch events are consumed here and never reach the children.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return inputEnabled ? super.dispatchKeyEvent(event) : true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return inputEnabled ? super.dispatchTouchEvent(ev) : true;
    }
}
