/*
 * Attaches the three navigation tiles of the sports header (competition, fight and netbar) to
 * NavHolder's click methods. Each tile is a required view. Its debounced listener passes the
 * tapped view on, and the holder takes from that view the context it uses to start its activity.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;

public class SportsAdapter$NavHolder$$ViewBinder<T extends SportsAdapter.NavHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookup only, with no field: the view is needed just to attach the listener.
        view = finder.findRequiredView(source, R.id.layout_competition, "method 'onClickCompetition'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClickCompetition(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_fight, "method 'onClickFight'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClickFight(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_netbar, "method 'onClickNetbar'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClickNetbar(p0);
                    }
                });
    }

    /**
     * Empty because this binder stores no fields in the holder; the listeners stay on the views.
     */
    @Override public void unbind(T target) {
    }
}
