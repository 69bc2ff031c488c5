/*
 * Gives items in a grid of spanCount columns even spacing, taking each item's column from its
 * adapter position. With includeEdge the outer edges also get spacing; without it only the gaps
 * between items do.
 */
package com.ixtevo.ff.ui.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {

            // Example with spanCount 3 and spacing 30: columns 0, 1, 2 get left 30, 20, 10 and
            // right 10, 20, 30, so each gap between neighbours adds up to 30 and every item gives
            // up 40 px of width.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                // top edge
                outRect.top = spacing;

            }
            outRect.bottom = spacing; // item bottom
        } else {
            // With the same numbers the lefts are 0, 10, 20 and the rights 20, 10, 0, so nothing
            // is added at the outer edges.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            // Only rows after the first get top spacing, so nothing is added above the first row.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
