/*
 * Fills the five view fields of a competition list item holder from the item's root view, and
 * clears them again on unbind. Each lookup is required, so a layout lacking any of the ids fails
 * at construction with a message naming the field. Calling unbind a second time throws, because
 * the holder reference is already null.
 */
package com.ixtevo.ff.ui.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.fragment.CompetitionInfoAdapter.CompetitionInfoHolder;

public class CompetitionInfoAdapter$CompetitionInfoHolder_ViewBinding implements Unbinder {
    private CompetitionInfoHolder holder;

    public CompetitionInfoAdapter$CompetitionInfoHolder_ViewBinding(CompetitionInfoHolder competitionInfoViewHolder, View view) {
        this.holder = competitionInfoViewHolder;
        // Each view is matched by id and cast to the declared type, so a view of another class in
        // the layout also fails here.
        competitionInfoViewHolder.itemCompetitionInfoRoot = Utils.findRequiredViewAsType(view, R.id.item_competition_info_root, "field 'itemCompetitionInfoRoot'", RelativeLayout.class);
        competitionInfoViewHolder.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
        competitionInfoViewHolder.competitionStatus = Utils.findRequiredViewAsType(view, R.id.competition_status, "field 'competitionStatus'", AppCompatTextView.class);
        competitionInfoViewHolder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", AppCompatTextView.class);
        competitionInfoViewHolder.competitionTime = Utils.findRequiredViewAsType(view, R.id.competition_time, "field 'competitionTime'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        CompetitionInfoHolder competitionInfoViewHolder = this.holder;
        if (competitionInfoViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the holder reference first is what makes a repeated unbind hit the exception
        // above instead of clearing the fields twice.
        this.holder = null;
        competitionInfoViewHolder.itemCompetitionInfoRoot = null;
        competitionInfoViewHolder.image = null;
        competitionInfoViewHolder.competitionStatus = null;
        competitionInfoViewHolder.title = null;
        competitionInfoViewHolder.competitionTime = null;
    }
}
