/*
 * Attaches the join button of an applied-team row holder. The constructor runs the parent binding
 * and then looks up btn_action as a required AppCompatTextView. unbind clears the button before
 * handing on to the parent.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BasicTeamHolder_ViewBinding;

public class AppliedTeamAdapter$TeamViewHolder_ViewBinding extends BasicTeamHolder_ViewBinding {
    private AppliedTeamAdapter.TeamViewHolder holder;

    public AppliedTeamAdapter$TeamViewHolder_ViewBinding(AppliedTeamAdapter.TeamViewHolder target, View source) {
        super(target, source);
        this.holder = target;

        target.joinTeam = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'joinTeam'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        AppliedTeamAdapter.TeamViewHolder target = this.holder;
        // A second unbind finds the holder already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.joinTeam = null;

        super.unbind();
    }
}
