/*
 * Sizes a RecyclerView to wrap its content. onMeasure measures every adapter item through
 * measureItem, adds the sizes along the list's orientation and takes the cross size from the first
 * item. Each item view is fetched from the recycler, measured with its decoration insets and
 * margins, written into a shared two-slot array and then recycled. Vertical scrolling is turned
 * off.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class WrappingLinearLayoutManager extends LinearLayoutManager {

    /**
     * Scratch output of measureItem, with width in slot 0 and height in slot 1. onMeasure reads it
     * right after each call, before the next call overwrites it.
     */
    private int[] measuredSize = new int[2];

    public WrappingLinearLayoutManager(Context context) {
        super(context);
    }

    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec,
                             int heightSpec, int[] measuredDimension) {
        View view;
        try {
            // A position past the recycler's range throws here. The method then returns and leaves
            // measuredDimension holding the previous item's values.
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        if (view.getVisibility() == View.GONE) {
            measuredDimension[0] = 0;
            measuredDimension[1] = 0;
            return;
        }

        // For adding Item Decor Insets to view
        super.measureChildWithMargins(view, 0, 0);
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The padding and the view's decorated edge positions are passed as space already used,
        // which shrinks the child spec by that amount.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                getPaddingLeft() + getPaddingRight() + getDecoratedLeft(view) + getDecoratedRight(view), p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                getPaddingTop() + getPaddingBottom() + getDecoratedTop(view) + getDecoratedBottom(view),
                p.height);
        view.measure(childWidthSpec, childHeightSpec);

        // Get decorated measurements
        measuredDimension[0] = getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
        measuredDimension[1] = getDecoratedMeasuredHeight(view) + p.bottomMargin + p.topMargin;

        // Hands the view back so that the next getViewForPosition call, or a later layout, can
        // reuse it.
        recycler.recycleView(view);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Example, vertical: items 40, 60 and 50 pixels tall give a height of 150, and the width
        // is item 0's width. The summed axis is measured UNSPECIFIED so that items keep their
        // natural length. With no items, both sizes stay 0.
        for (int i = 0; i < state.getItemCount(); i++) {
            if (getOrientation() == HORIZONTAL) {
                measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), heightSpec,
                        measuredSize);
                width = width + measuredSize[0];
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                measureItem(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        measuredSize);
                height = height + measuredSize[1];
                if (i == 0) {
                    width = measuredSize[0];
                }
            }

        }
        // Only an EXACTLY spec replaces the computed size; other modes keep the sums.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
        }

        setMeasuredDimension(width, height);
    }
}
