package com.ixtevo.ff.ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtevo.ff.util.DensityUtils;

public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int offset;
    private boolean includeEdge;

    /**
     * @param offsetDp In Dp!
     */
    public HorizontalSpaceItemDecoration(Context context, int offsetDp, boolean includeEdge) {
        // Converted to pixels once, here. Every item gets this offset on its right side.
        this.offset = DensityUtils.dpToPx(context, offsetDp);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        outRect.left = 0;
        outRect.right = offset;

        // left edge of the first item
        if (pos == 0 && includeEdge) {
            outRect.left = offset;
        }
    }
}
