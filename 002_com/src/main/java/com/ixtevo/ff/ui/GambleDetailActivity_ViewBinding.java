/*
 * Wires the detail screen's views into the fields of a GambleDetailActivity and routes taps on the
 * two bet areas to its click handlers, then undoes all of that on unbind. The constructor runs the
 * base binding first, then looks up each view in source by id. Any missing or wrongly typed view
 * makes the lookup throw, with the quoted field or method name in the message. The two clickable
 * views are kept in fields so unbind can detach their listeners. unbind may run only once; a
 * second call throws because target has already been cleared.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private GambleDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on the left bet layout; viewBetRight plays the
   * same role for the right one.
   */
  private View viewBetLeft;

  private View viewBetRight;

  public GambleDetailActivity_ViewBinding(GambleDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view in turn: looked up, stored in its field, then given a
    // listener.
    View view;
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.viewHeaderBackground = Utils.findRequiredView(source, R.id.header_background, "field 'viewHeaderBackground'");
    target.ivAvatarLeft = Utils.findRequiredViewAsType(source, R.id.iv_avatar_left, "field 'ivAvatarLeft'", ImageView.class);
    target.tvNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'tvNameLeft'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivAvatarRight = Utils.findRequiredViewAsType(source, R.id.iv_avatar_right, "field 'ivAvatarRight'", ImageView.class);
    target.tvNameRight = Utils.findRequiredViewAsType(source, R.id.tv_name_right, "field 'tvNameRight'", TextView.class);
    target.tvPercentLeft = Utils.findRequiredViewAsType(source, R.id.tv_percent_left, "field 'tvPercentLeft'", TextView.class);
    target.vPercentLeft = Utils.findRequiredView(source, R.id.v_percent_left, "field 'vPercentLeft'");
    target.vPercentRight = Utils.findRequiredView(source, R.id.v_percent_right, "field 'vPercentRight'");
    target.tvPercentRight = Utils.findRequiredViewAsType(source, R.id.tv_percent_right, "field 'tvPercentRight'", TextView.class);
    target.tvBattingLeft = Utils.findRequiredViewAsType(source, R.id.tv_batting_left, "field 'tvBattingLeft'", TextView.class);
    target.tvBattingRight = Utils.findRequiredViewAsType(source, R.id.tv_batting_right, "field 'tvBattingRight'", TextView.class);
    target.tvBetLeft = Utils.findRequiredViewAsType(source, R.id.tv_bet_left, "field 'tvBetLeft'", TextView.class);
    target.tvBetRight = Utils.findRequiredViewAsType(source, R.id.tv_bet_right, "field 'tvBetRight'", TextView.class);
    target.tvOddsLeft = Utils.findRequiredViewAsType(source, R.id.tv_odds_left, "field 'tvOddsLeft'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tvStatus2'", TextView.class);
    target.tvOddsRight = Utils.findRequiredViewAsType(source, R.id.tv_odds_right, "field 'tvOddsRight'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", FrameLayout.class);
    // The description names the handler method, so if layout_bet_left is absent the error says
    // which click binding failed.
    view = Utils.findRequiredView(source, R.id.layout_bet_left, "method 'onBetLeftClick'");
    viewBetLeft = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself on
    // the main thread, so a quick double tap calls onBetLeftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBetLeftClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bet_right, "method 'onBetRightClick'");
    viewBetRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBetRightClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be nulled before the fields are cleared; the null check
    // makes a second unbind fail at once.
    GambleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.viewHeaderBackground = null;
    target.ivAvatarLeft = null;
    target.tvNameLeft = null;
    target.tvStatus = null;
    target.tvResult = null;
    target.tvTime = null;
    target.ivAvatarRight = null;
    target.tvNameRight = null;
    target.tvPercentLeft = null;
    target.vPercentLeft = null;
    target.vPercentRight = null;
    target.tvPercentRight = null;
    target.tvBattingLeft = null;
    target.tvBattingRight = null;
    target.tvBetLeft = null;
    target.tvBetRight = null;
    target.tvOddsLeft = null;
    target.tvStatus2 = null;
    target.tvOddsRight = null;
    target.layoutBottom = null;

    // Listeners are detached so the stored views no longer hold the anonymous listeners that
    // reference target.
    viewBetLeft.setOnClickListener(null);
    viewBetLeft = null;
    viewBetRight.setOnClickListener(null);
    viewBetRight = null;

    // Base class fields are cleared last, after this class's own.
    super.unbind();
  }
}
