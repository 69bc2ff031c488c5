/*
 * Stand-in for the CarouselView library's CarouselView: holds one view per page, made by the
 * ViewListener, and shows the current page.
 */
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CarouselView extends FrameLayout {
    private int pageCount;
    private int current;

    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setViewListener(ViewListener listener) {
        removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            addView(listener.setViewForPosition(i));
        }
        setCurrentItem(0);
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * Pages change only through this call, as this stub has no swiping, unlike the library's
     * pager-based view.
     */
    public void setCurrentItem(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }
}
