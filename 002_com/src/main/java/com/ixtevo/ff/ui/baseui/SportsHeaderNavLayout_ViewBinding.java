/*
 * Wires three header areas of a SportsHeaderNavLayout to its click methods, and keeps each view so
 * unbind can remove the listener again. The layout itself is the search root in the one-argument
 * form, so all three ids have to be among its descendants. Nothing on the target is assigned,
 * which is why unbind only detaches listeners.
 */
package com.ixtevo.ff.ui.baseui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

/**
 * Binds the header's three click targets to their handlers. Each id is required, so the header
 * layout must contain all three.
 */
public class SportsHeaderNavLayout_ViewBinding implements Unbinder {
    private SportsHeaderNavLayout target;

    private View viewCompetition;
    private View viewFight;
    private View viewNetbar;

    /**
     * The layout is both the owner of the handlers and the view tree that is searched.
     */
    public SportsHeaderNavLayout_ViewBinding(SportsHeaderNavLayout target) {
        this(target, target);
    }

    public SportsHeaderNavLayout_ViewBinding(final SportsHeaderNavLayout target, View source) {
        this.target = target;

        // One local is reused for all three lookups; each result is copied into its own field
        // before the next lookup.
        View view;
        view = Utils.findRequiredView(source, R.id.layout_competition, "method 'onClickCompetition'");
        viewCompetition = view;
        // Debounced listener that forwards the clicked view to onClickCompetition.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCompetition(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_fight, "method 'onClickFight'");
        viewFight = view;
        // Same pattern for the fight entry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFight(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_netbar, "method 'onClickNetbar'");
        viewNetbar = view;
        // Same pattern for the netbar entry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNetbar(p0);
            }
        });
    }

    /**
     * There are no fields to clear here; the listeners are taken off the views.
     */
    @Override
    public void unbind() {
        // Checks the field directly; after the first call it is null, so a repeat throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is removed before its reference is dropped.
        viewCompetition.setOnClickListener(null);
        viewCompetition = null;
        viewFight.setOnClickListener(null);
        viewFight = null;
        viewNetbar.setOnClickListener(null);
        viewNetbar = null;
    }
}
