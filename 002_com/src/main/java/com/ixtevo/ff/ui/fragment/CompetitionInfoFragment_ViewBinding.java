/*
 * Adds the swipe_container binding for CompetitionInfoFragment on top of what the MainFragment
 * binding sets up, and clears it before letting the parent finish teardown.
 */
package com.ixtevo.ff.ui.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;

public class CompetitionInfoFragment_ViewBinding extends MainFragment_ViewBinding {
    private CompetitionInfoFragment target;

    public CompetitionInfoFragment_ViewBinding(CompetitionInfoFragment competitionInfoFragment, View view) {
        // The parent binding runs first, so its fields are in place before the list container is
        // looked up.
        super(competitionInfoFragment, view);
        this.target = competitionInfoFragment;
        competitionInfoFragment.swipe_container = Utils.findRequiredViewAsType(view, R.id.swipe_container, "field 'swipe_container'", SwipePageRefresh.class);
    }

    @Override
    public void unbind() {
        CompetitionInfoFragment competitionInfoFragment = this.target;
        if (competitionInfoFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        competitionInfoFragment.swipe_container = null;
        super.unbind();
    }
}
