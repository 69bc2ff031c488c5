/*
 * Wires the three statistic TextViews of the hero screen's header row from its inflated layout,
 * and clears them again on unbind. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. unbind nulls the same three fields.
 */
package com.ixtevo.ff.ui.dota2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class Dota2HeroActivity$HeaderHolder_ViewBinding implements Unbinder {
  private Dota2HeroActivity.HeaderHolder target;

  public Dota2HeroActivity$HeaderHolder_ViewBinding(
      Dota2HeroActivity.HeaderHolder target, View source) {
    this.target = target;

    target.tvWinValue = Utils.findRequiredViewAsType(source, R.id.tv_win_value, "field 'tvWinValue'", TextView.class);
    target.tvTimesValue = Utils.findRequiredViewAsType(source, R.id.tv_times_value, "field 'tvTimesValue'", TextView.class);
    target.tvWinKadderValue = Utils.findRequiredViewAsType(source, R.id.tv_win_ladder_value, "field 'tvWinKadderValue'", TextView.class);
  }

  @Override
  public void unbind() {
    Dota2HeroActivity.HeaderHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWinValue = null;
    target.tvTimesValue = null;
    target.tvWinKadderValue = null;
  }
}
