/*
 * Pushes a RecyclerView's content down by 54 dp of top padding, converted to pixels, and stores
 * the header view it belongs to.
 */
package com.ixtevo.ff.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtevo.ff.util.DensityUtils;

public class ListHeaderPadding {

    private int topPadding = 0;

    private boolean flag = true;

    public ListHeaderPadding(Context context, View headerView, RecyclerView recyclerView) {
        this.headerView = headerView;

        if (recyclerView != null) {
            // This also sets the left, right and bottom padding to 0, replacing any padding the
            // list had.
            recyclerView.setPadding(0, DensityUtils.dpToPx(context, 54.0F), 0, 0);
        }
    }

    View headerView;

}
