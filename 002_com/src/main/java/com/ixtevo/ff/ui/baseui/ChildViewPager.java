/*
 * ViewPager meant to sit inside another swipeable parent. It keeps the parent from intercepting
 * its drags, except when the user swipes past its first or last page. It reports a lift within 5
 * px of the press to an OnSingleTouchListener as a tap.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {

    /**
     * Press position from the last ACTION_DOWN, used both for the tap distance and for the swipe
     * direction.
     */
    PointF downPoint = new PointF();

    OnSingleTouchListener touchListener;

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dispatchSingleTap() {
        if (touchListener != null) {
            touchListener.onSingleTouch();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = ev.getX();
                downPoint.y = ev.getY();

                // keep the parent from stealing the gesture
                getParent().requestDisallowInterceptTouchEvent(true);

                break;
            case MotionEvent.ACTION_UP:
                float x = ev.getX(), y = ev.getY();
                // A lift within 5 px of the down point is a tap. The pager still handles that UP
                // so its drag ends.
                float d = PointF.length(x - downPoint.x, y - downPoint.y);
                if (d < 5) {
                    super.onTouchEvent(ev);
                    dispatchSingleTap();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // On the first page a rightward drag, and on the last page a leftward one, lets
                // the parent intercept and take the swipe; every other move keeps the parent out.
                // The last-page check needs an adapter to be set.
                if (getCurrentItem() == 0 && downPoint.x < ev.getX()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (getCurrentItem() == getAdapter().getCount() - 1 && downPoint.x > ev.getX()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
        }

        // Every other event, and an UP farther than the tap distance, goes through the normal
        // pager handling.
        return super.onTouchEvent(ev);
    }

    public void setOnSingleTouchListener(OnSingleTouchListener listener) {
        this.touchListener = listener;
    }

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }
}
