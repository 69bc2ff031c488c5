/*
 * Converts dp and sp to whole pixels, adding 0.5 before truncating so the value rounds. For
 * example, 3 dp at density 1.5 is 4.5 + 0.5, giving 5 px.
 */
package com.ixtevo.ff.util;

import android.content.Context;

/**
 * Converts dp to pixels for the screen's density.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
