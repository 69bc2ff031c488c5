/*
 * Connects a Result1Helper to the single-bet result layout. Five views are looked up in source and
 * stored on the target. The bet button is held only here and calls the target's no-argument
 * onBetClick. unbind clears those fields, detaches the listener and throws if run twice.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleDetailActivity$Result1Helper_ViewBinding implements Unbinder {
  private GambleDetailActivity.Result1Helper target;

  private View viewBtnBet;

  public GambleDetailActivity$Result1Helper_ViewBinding(final GambleDetailActivity.Result1Helper target,
      View source) {
    this.target = target;

    View view;
    // viewImg and viewResult are looked up as plain View with no type check. The others are cast
    // to TextView and fail if the layout uses another type.
    target.viewImg = Utils.findRequiredView(source, R.id.view_img, "field 'viewImg'");
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.viewResult = Utils.findRequiredView(source, R.id.view_result, "field 'viewResult'");
    target.tvResultValue = Utils.findRequiredViewAsType(source, R.id.tv_result_value, "field 'tvResultValue'", TextView.class);
    target.tvResultTip = Utils.findRequiredViewAsType(source, R.id.tv_result_tip, "field 'tvResultTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bet, "method 'onBetClick'");
    viewBtnBet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not forwarded because onBetClick takes no argument.
        target.onBetClick();
      }
    });
  }

  @Override
  public void unbind() {
    GambleDetailActivity.Result1Helper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewImg = null;
    target.tvResult = null;
    target.viewResult = null;
    target.tvResultValue = null;
    target.tvResultTip = null;

    viewBtnBet.setOnClickListener(null);
    viewBtnBet = null;
  }
}
