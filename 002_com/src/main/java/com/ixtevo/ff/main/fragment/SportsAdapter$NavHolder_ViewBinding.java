/*
 * Butter Knife binding for the nav row: each of the three layouts gets a DebouncingOnClickListener
 * that forwards to the matching holder method. The views are kept in fields so unbind can remove
 * their listeners. Until then, the listeners hold the final target and keep the holder reachable.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

/**
 * Binds only click handlers; each handler receives the clicked view, which it uses to get the
 * context for launching.
 */
public class SportsAdapter$NavHolder_ViewBinding implements Unbinder {
    private SportsAdapter.NavHolder target;

    private View viewCompetition;
    private View viewFight;
    private View viewNetbar;

    public SportsAdapter$NavHolder_ViewBinding(final SportsAdapter.NavHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with the method name in its message, when the id is missing
        // from source.
        view = Utils.findRequiredView(source, R.id.layout_competition, "method 'onClickCompetition'");
        viewCompetition = view;
        // Drops any click that comes before its posted re-enable runs, so a fast double tap calls
        // onClickCompetition once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCompetition(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_fight, "method 'onClickFight'");
        viewFight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFight(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_netbar, "method 'onClickNetbar'");
        viewNetbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNetbar(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the view's reference to the holder; a second unbind throws
        // before it gets here.
        viewCompetition.setOnClickListener(null);
        viewCompetition = null;
        viewFight.setOnClickListener(null);
        viewFight = null;
        viewNetbar.setOnClickListener(null);
        viewNetbar = null;
    }
}
