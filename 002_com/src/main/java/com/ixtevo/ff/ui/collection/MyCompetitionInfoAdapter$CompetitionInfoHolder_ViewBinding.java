/*
 * Looks up the five views of a competition row (root layout, image, title, status and time) by id
 * inside source and stores them on a CompetitionInfoHolder; unbind clears them again.
 */
package com.ixtevo.ff.ui.collection;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class MyCompetitionInfoAdapter$CompetitionInfoHolder_ViewBinding implements Unbinder {
  private MyCompetitionInfoAdapter.CompetitionInfoHolder target;

  public MyCompetitionInfoAdapter$CompetitionInfoHolder_ViewBinding(MyCompetitionInfoAdapter.CompetitionInfoHolder target, View source) {
    this.target = target;

    // Each lookup uses findRequiredViewAsType, which throws when the id is absent from the
    // inflated layout or the view is not of the given class, with the field name in the message.
    target.itemCompetitionInfoRoot = Utils.findRequiredViewAsType(source, R.id.item_competition_info_root, "field 'itemCompetitionInfoRoot'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.competitionStatus = Utils.findRequiredViewAsType(source, R.id.competition_status, "field 'competitionStatus'", AppCompatTextView.class);
    target.competitionTime = Utils.findRequiredViewAsType(source, R.id.competition_time, "field 'competitionTime'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MyCompetitionInfoAdapter.CompetitionInfoHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call, before the five view
    // fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCompetitionInfoRoot = null;
    target.image = null;
    target.title = null;
    target.competitionStatus = null;
    target.competitionTime = null;
  }
}
