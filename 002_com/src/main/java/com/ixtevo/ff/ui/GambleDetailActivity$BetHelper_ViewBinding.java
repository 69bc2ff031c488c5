/*
 * Connects a BetHelper to the bet summary layout. The constructor looks up the two team labels,
 * the bet button and the share frame inside the source view, and stores them on the target. It
 * also wires both buttons to the target's click methods. unbind reverses this and may run only
 * once.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleDetailActivity$BetHelper_ViewBinding implements Unbinder {
  private GambleDetailActivity.BetHelper target;

  private View viewBtnBet;

  private View viewBtnShare;

  /**
   * target is final because the two anonymous listeners capture it. Each lookup throws an
   * exception naming the field if the id is absent from source.
   */
  public GambleDetailActivity$BetHelper_ViewBinding(final GambleDetailActivity.BetHelper target,
      View source) {
    this.target = target;

    View view;
    target.tvTeam1 = Utils.findRequiredViewAsType(source, R.id.tv_team1, "field 'tvTeam1'", TextView.class);
    target.tvTeam2 = Utils.findRequiredViewAsType(source, R.id.tv_team2, "field 'tvTeam2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bet, "field 'btnBet' and method 'onBetClick'");
    target.btnBet = Utils.castView(view, R.id.btn_bet, "field 'btnBet'", TextView.class);
    // The raw view is kept here as well as in target.btnBet, so unbind can still detach the
    // listener after it clears the target's fields.
    viewBtnBet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onShareClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", FrameLayout.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GambleDetailActivity.BetHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeam1 = null;
    target.tvTeam2 = null;
    target.btnBet = null;
    target.btnShare = null;

    viewBtnBet.setOnClickListener(null);
    viewBtnBet = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
