/*
 * Binds NetbarFragment's views after MainFragment's binder has run. It stores swipe_container and
 * attaches debounced click handlers that call onHeaderClick for layout_header and onToolbarClick
 * for toolbar. unbind mirrors this by calling the parent unbind and clearing swipe_container; the
 * click listeners stay attached to their views.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;

public class NetbarFragment$$ViewBinder<T extends NetbarFragment> extends MainFragment$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so the fields MainFragment binds are set before this subclass's own lookups.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
        target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
        view = finder.findRequiredView(source, R.id.layout_header, "method 'onHeaderClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onHeaderClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.toolbar, "method 'onToolbarClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onToolbarClick();
                    }
                });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.swipe_container = null;
    }
}
