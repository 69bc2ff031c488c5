/*
 * Fills TeamHelper's five view fields from the team block view passed in, and sets them back to
 * null in unbind. Each lookup makes ButterKnife throw, naming the quoted field, if the id is
 * missing or the view is not the stated type. Because TeamHelper is not a view holder or activity,
 * this class implements Unbinder directly with no base binding.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class MyGambleListActivity$TeamHelper_ViewBinding implements Unbinder {
  private MyGambleListActivity.TeamHelper target;

  public MyGambleListActivity$TeamHelper_ViewBinding(MyGambleListActivity.TeamHelper target,
      View source) {
    this.target = target;

    target.ivResultBackground = Utils.findRequiredViewAsType(source, R.id.iv_result_background, "field 'ivResultBackground'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvBetTeam = Utils.findRequiredViewAsType(source, R.id.tv_bet_team, "field 'tvBetTeam'", TextView.class);
    target.tvBetOdds = Utils.findRequiredViewAsType(source, R.id.tv_bet_odds, "field 'tvBetOdds'", TextView.class);
    target.tvBetResult = Utils.findRequiredViewAsType(source, R.id.tv_bet_result, "field 'tvBetResult'", TextView.class);
  }

  @Override
  public void unbind() {
    MyGambleListActivity.TeamHelper target = this.target;
    // target is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResultBackground = null;
    target.tvResult = null;
    target.tvBetTeam = null;
    target.tvBetOdds = null;
    target.tvBetResult = null;
  }
}
