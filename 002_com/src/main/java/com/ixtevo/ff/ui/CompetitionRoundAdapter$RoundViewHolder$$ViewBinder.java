/*
 * Looks up a RoundViewHolder's three view fields in the inflated row by id and casts each one to
 * its field's type, and unbind clears them again. ButterKnife's findRequiredView fails when an id
 * is absent. The description strings only name the target field for that error.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import com.ixtevo.ff.R;

public class CompetitionRoundAdapter$RoundViewHolder$$ViewBinder<T extends CompetitionRoundAdapter.RoundViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.round_info, "field 'roundInfo'");
        target.roundInfo = finder.castView(view, R.id.round_info, "field 'roundInfo'");
        view = finder.findRequiredView(source, R.id.recycler_view_netbar, "field 'recyclerViewNetbar'");
        target.recyclerViewNetbar = finder.castView(view, R.id.recycler_view_netbar, "field 'recyclerViewNetbar'");
        view = finder.findRequiredView(source, R.id.sign_status, "field 'signStatus'");
        target.signStatus = finder.castView(view, R.id.sign_status, "field 'signStatus'");
    }

    /**
     * Nulls the fields so the holder stops referencing the row's views.
     */
    @Override
    public void unbind(T target) {
        target.roundInfo = null;
        target.recyclerViewNetbar = null;
        target.signStatus = null;
    }
}
