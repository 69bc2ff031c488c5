/*
 * Binds the action button, match name and leader flag of a team row to a TeamHolder, after the
 * team holder base binder has bound its shared fields. It nulls all three again on unbind.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BasicTeamHolder$$ViewBinder;

public class MyCompetitionActivity$TeamFragment$TeamHolder$$ViewBinder<T extends MyCompetitionActivity.TeamFragment.TeamHolder> extends BasicTeamHolder$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The view with id btn_action goes into btnDismis. The id and the field name differ, so search
    // by id when editing the layout.
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btnDismis'");
    target.btnDismis = (TextView) finder.castView(view, R.id.btn_action, "field 'btnDismis'");
    view = finder.findRequiredView(source, R.id.match_name, "field 'tvMatch'");
    target.tvMatch = (TextView) finder.castView(view, R.id.match_name, "field 'tvMatch'");
    view = finder.findRequiredView(source, R.id.leader_flag, "field 'tvFlag'");
    target.tvFlag = (TextView) finder.castView(view, R.id.leader_flag, "field 'tvFlag'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.btnDismis = null;
    target.tvMatch = null;
    target.tvFlag = null;
  }
}
