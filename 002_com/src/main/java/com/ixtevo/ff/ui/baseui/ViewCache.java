package com.ixtevo.ff.ui.baseui;

import android.util.SparseArray;
import android.view.View;

/**
 * Kept as the tag of a list row or page: finds each child view of the row once and remembers it.
 */
public class ViewCache {
    private final View rootView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewCache(View rootView) {
        this.rootView = rootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public View getRootView() {
        return rootView;
    }
}
