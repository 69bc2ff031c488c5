/*
 * RecyclerView whose scrollTo only writes a debug log, so absolute scroll requests leave the list
 * where it is; other scrolling methods are inherited unchanged.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.ixtevo.ff.log.Logger;

public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(Context context) {
        super(context);
    }

    public NoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void scrollTo(int x, int y) {
        Logger.debug("CustomRecyclerView", "NoScrollRecyclerView does not support scrolling to an absolute position.");
    }
}
