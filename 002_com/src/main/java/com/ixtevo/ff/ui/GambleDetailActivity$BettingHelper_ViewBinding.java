/*
 * Connects a BettingHelper to the betting form. Six views are stored on the target: avatar, name,
 * total, available, amount field and warning. Six clickable views get debouncing listeners that
 * forward to the target's handlers: the three fixed-amount buttons, the all-in button, the bet
 * button and the not-enough-gold view. None of the clickable views is stored on the target. They
 * are held only in this object, so unbind can remove their listeners, and unbind throws if called
 * a second time.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleDetailActivity$BettingHelper_ViewBinding implements Unbinder {
  private GambleDetailActivity.BettingHelper target;

  /**
   * Each of these six fields mirrors one clickable view, so its listener can be cleared in unbind.
   */
  private View viewBtnBet500;

  private View viewBtnBet1000;

  private View viewBtnBet5000;

  private View viewBtnBetAll;

  private View viewBtnBet;

  private View viewNoEnoughGold;

  public GambleDetailActivity$BettingHelper_ViewBinding(final GambleDetailActivity.BettingHelper target,
      View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBetTotal = Utils.findRequiredViewAsType(source, R.id.tv_bet_total, "field 'tvBetTotal'", TextView.class);
    target.tvBetAvailable = Utils.findRequiredViewAsType(source, R.id.tv_bet_available, "field 'tvBetAvailable'", TextView.class);
    target.etBetNow = Utils.findRequiredViewAsType(source, R.id.et_bet_now, "field 'etBetNow'", EditText.class);
    target.tvBetWaring = Utils.findRequiredViewAsType(source, R.id.tv_bet_waring, "field 'tvBetWaring'", TextView.class);
    // Every lookup throws if the id is missing from source, so the betting layout must contain
    // each id referenced here.
    view = Utils.findRequiredView(source, R.id.btn_bet_500, "method 'onBet500click'");
    viewBtnBet500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBet500click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bet_1000, "method 'onBet1000click'");
    viewBtnBet1000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBet1000click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bet_5000, "method 'onBet5000click'");
    viewBtnBet5000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBet5000click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bet_all, "method 'onBetAllclick'");
    viewBtnBetAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBetAllclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bet, "method 'onBetClick'");
    viewBtnBet = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap on the bet button reaches onBetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_enough_gold, "method 'onNoEnoughGoldClick'");
    viewNoEnoughGold = view;
    // Unlike the other handlers, onNoEnoughGoldClick takes no argument, so the clicked view is not
    // passed along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoEnoughGoldClick();
      }
    });
  }

  @Override
  public void unbind() {
    GambleDetailActivity.BettingHelper target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvBetTotal = null;
    target.tvBetAvailable = null;
    target.etBetNow = null;
    target.tvBetWaring = null;

    // Setting each listener to null drops the anonymous listener, and with it the captured target,
    // from the view.
    viewBtnBet500.setOnClickListener(null);
    viewBtnBet500 = null;
    viewBtnBet1000.setOnClickListener(null);
    viewBtnBet1000 = null;
    viewBtnBet5000.setOnClickListener(null);
    viewBtnBet5000 = null;
    viewBtnBetAll.setOnClickListener(null);
    viewBtnBetAll = null;
    viewBtnBet.setOnClickListener(null);
    viewBtnBet = null;
    viewNoEnoughGold.setOnClickListener(null);
    viewNoEnoughGold = null;
  }
}
