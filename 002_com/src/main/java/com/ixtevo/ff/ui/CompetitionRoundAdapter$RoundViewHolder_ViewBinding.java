/*
 * Looks up a round row's three views by id and stores them in the view holder's fields, and unbind
 * sets them back to null. Every lookup is required, so a row layout lacking one of the ids fails
 * at construction with the field's name. A second unbind throws because target was already
 * cleared.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

/**
 * Binds the round text, the nested netbar list and the sign-up status image of one round row.
 */
public class CompetitionRoundAdapter$RoundViewHolder_ViewBinding implements Unbinder {
    private CompetitionRoundAdapter.RoundViewHolder target;

    public CompetitionRoundAdapter$RoundViewHolder_ViewBinding(CompetitionRoundAdapter.RoundViewHolder target, View source) {
        this.target = target;

        target.roundInfo = Utils.findRequiredViewAsType(source, R.id.round_info, "field 'roundInfo'", AppCompatTextView.class);
        target.recyclerViewNetbar = Utils.findRequiredViewAsType(source, R.id.recycler_view_netbar, "field 'recyclerViewNetbar'", RecyclerView.class);
        target.signStatus = Utils.findRequiredViewAsType(source, R.id.sign_status, "field 'signStatus'", ImageView.class);
    }

    @Override
    public void unbind() {
        CompetitionRoundAdapter.RoundViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roundInfo = null;
        target.recyclerViewNetbar = null;
        target.signStatus = null;
    }
}
