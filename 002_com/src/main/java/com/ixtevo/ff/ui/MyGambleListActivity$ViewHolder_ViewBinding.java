/*
 * Fills the bet row ViewHolder's eight view fields from its item view, and sets them back to null
 * in unbind. Text fields are checked against TextView. The value background, both team layouts and
 * the divider are fetched as plain View, matching their View-typed fields. A missing id makes
 * ButterKnife throw, naming the quoted field.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class MyGambleListActivity$ViewHolder_ViewBinding implements Unbinder {
  private MyGambleListActivity.ViewHolder target;

  public MyGambleListActivity$ViewHolder_ViewBinding(MyGambleListActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // No type is passed here because the field is a plain View, so any view type with this id is
    // accepted.
    target.viewValueBackground = Utils.findRequiredView(source, R.id.view_value_background, "field 'viewValueBackground'");
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.layoutTeam1 = Utils.findRequiredView(source, R.id.layout_team1, "field 'layoutTeam1'");
    target.layoutTeam2 = Utils.findRequiredView(source, R.id.layout_team2, "field 'layoutTeam2'");
    target.divTeam = Utils.findRequiredView(source, R.id.div_team, "field 'divTeam'");
  }

  @Override
  public void unbind() {
    MyGambleListActivity.ViewHolder target = this.target;
    // target is cleared first, so unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewValueBackground = null;
    target.tvValue = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.layoutTeam1 = null;
    target.layoutTeam2 = null;
    target.divTeam = null;
  }
}
