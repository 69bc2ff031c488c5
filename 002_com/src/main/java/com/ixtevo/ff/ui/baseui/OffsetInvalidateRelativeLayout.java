/*
 * RelativeLayout that invalidates itself after each horizontal offset, so a layout moved with
 * offsetLeftAndRight is redrawn at its new position.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class OffsetInvalidateRelativeLayout extends RelativeLayout {

    public OffsetInvalidateRelativeLayout(Context context) {
        super(context);
    }

    public OffsetInvalidateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OffsetInvalidateRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void offsetLeftAndRight(int offset) {
        super.offsetLeftAndRight(offset);
        invalidate();
    }
}
