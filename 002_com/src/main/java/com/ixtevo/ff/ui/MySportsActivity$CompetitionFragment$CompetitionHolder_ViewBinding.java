/*
 * Fills CompetitionHolder's four view fields from its item view and clears them again on unbind.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class MySportsActivity$CompetitionFragment$CompetitionHolder_ViewBinding implements Unbinder {
  private MySportsActivity.CompetitionFragment.CompetitionHolder target;

  public MySportsActivity$CompetitionFragment$CompetitionHolder_ViewBinding(
      MySportsActivity.CompetitionFragment.CompetitionHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.competitionStatus = Utils.findRequiredViewAsType(source, R.id.competition_status, "field 'competitionStatus'", AppCompatTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.competitionTime = Utils.findRequiredViewAsType(source, R.id.competition_time, "field 'competitionTime'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MySportsActivity.CompetitionFragment.CompetitionHolder target = this.target;
    // target doubles as a bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to its item views.
    target.image = null;
    target.competitionStatus = null;
    target.title = null;
    target.competitionTime = null;
  }
}
