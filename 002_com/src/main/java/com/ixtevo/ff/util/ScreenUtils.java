package com.ixtevo.ff.util;

import android.content.Context;

public class ScreenUtils {

    /**
     * The status bar height in pixels as the system resources give it, 0 when they name none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
