/*
 * Connects a Result2Helper to the two-bet result layout. Six views are stored on the target,
 * including the two team containers that Result2Helper later hands to separate Result2TeamHelper
 * bindings. The bet button is kept only here and forwards clicks to onBetClick. unbind clears all
 * six fields and the listener, and may run once.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleDetailActivity$Result2Helper_ViewBinding implements Unbinder {
  private GambleDetailActivity.Result2Helper target;

  private View viewBtnBet;

  public GambleDetailActivity$Result2Helper_ViewBinding(final GambleDetailActivity.Result2Helper target,
      View source) {
    this.target = target;

    View view;
    target.viewResult = Utils.findRequiredView(source, R.id.view_result, "field 'viewResult'");
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvResultTip = Utils.findRequiredViewAsType(source, R.id.tv_result_tip, "field 'tvResultTip'", TextView.class);
    target.tvResultValue = Utils.findRequiredViewAsType(source, R.id.tv_result_value, "field 'tvResultValue'", TextView.class);
    // layoutTeam1 and layoutTeam2 stay untyped Views. Each serves as a root that a team helper
    // searches for its own ids, so both blocks can reuse the same child ids.
    target.layoutTeam1 = Utils.findRequiredView(source, R.id.layout_team1, "field 'layoutTeam1'");
    target.layoutTeam2 = Utils.findRequiredView(source, R.id.layout_team2, "field 'layoutTeam2'");
    view = Utils.findRequiredView(source, R.id.btn_bet, "method 'onBetClick'");
    viewBtnBet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBetClick();
      }
    });
  }

  @Override
  public void unbind() {
    GambleDetailActivity.Result2Helper target = this.target;
    // Throws on a second call because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewResult = null;
    target.tvValue = null;
    target.tvResultTip = null;
    target.tvResultValue = null;
    target.layoutTeam1 = null;
    target.layoutTeam2 = null;

    viewBtnBet.setOnClickListener(null);
    viewBtnBet = null;
  }
}
