/*
 * Serves a fixed list of prebuilt page views to a ViewPager. A page's view is added to the
 * container when instantiated and removed by position when destroyed.
 */
package com.ixtevo.ff.chat.ui.emoji;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PagerPageAdapter extends PagerAdapter {
    /**
     * Maps each position to the view last added there, so destroyItem can remove it by position
     * alone.
     */
    SparseArray<View> cachedViews = new SparseArray<View>();

    private List<View> pages;

    public PagerPageAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(cachedViews.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page whenever notifyDataSetChanged is
        // called.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position);
        cachedViews.put(position, view);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }
}
