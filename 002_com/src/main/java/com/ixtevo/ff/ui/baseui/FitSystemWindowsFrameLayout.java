/*
 * Stores the left, top and right system-window insets instead of applying them as padding, then
 * zeroes them in the Rect passed to FrameLayout, so children can draw under those bars. Bottom is
 * neither stored nor zeroed, and only runs from KitKat on. getInsets hands out the array itself,
 * which later calls overwrite.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FitSystemWindowsFrameLayout extends FrameLayout {

    private int[] insets = new int[4];

    public FitSystemWindowsFrameLayout(Context context) {
        super(context);
    }

    public FitSystemWindowsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitSystemWindowsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.insets[0] = insets.left;
            this.insets[1] = insets.top;
            this.insets[2] = insets.right;
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        // The Rect is modified in place before super sees it.
        return super.fitSystemWindows(insets);
    }

    public final int[] getInsets() {
        return insets;
    }

}
