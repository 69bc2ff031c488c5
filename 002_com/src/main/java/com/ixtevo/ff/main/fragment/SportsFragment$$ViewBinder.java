/*
 * Binds SportsFragment's three view fields after the parent binder has filled the inherited ones,
 * and clears them on unbind.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ixtevo.ff.R;

public class SportsFragment$$ViewBinder<T extends com.ixtevo.ff.main.fragment.SportsFragment> extends MainFragment$$ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when the id is absent from the layout, so the layout must hold
        // all three views. The quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.layout_sports_header, "field 'layoutSportsHeader'");
        target.layoutSportsHeader = finder.castView(view, R.id.layout_sports_header, "field 'layoutSportsHeader'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields leaves the fragment holding no views after unbinding.
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.layoutSportsHeader = null;
    }
}
