/*
 * Fills BasicTeamHolder's three text views from the item layout by id and clears them again in
 * unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.ixtevo.ff.ui.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class BasicTeamHolder_ViewBinding implements Unbinder {
    private BasicTeamHolder target;

    public BasicTeamHolder_ViewBinding(BasicTeamHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout, with the field name in the
        // message.
        target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", TextView.class);
        target.teamLeader = Utils.findRequiredViewAsType(source, R.id.team_leader, "field 'teamLeader'", TextView.class);
        target.round = Utils.findRequiredViewAsType(source, R.id.round, "field 'round'", TextView.class);
    }

    @Override
    public void unbind() {
        BasicTeamHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teamName = null;
        target.teamLeader = null;
        target.round = null;
    }
}
