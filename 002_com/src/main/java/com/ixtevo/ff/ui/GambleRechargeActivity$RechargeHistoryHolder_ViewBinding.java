/*
 * Assigns the four text fields of a RechargeHistoryHolder from its row view and clears them on
 * unbind. Each lookup throws if its id is missing or the view is not a TextView. A second unbind
 * throws because target is nulled on the first.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleRechargeActivity$RechargeHistoryHolder_ViewBinding implements Unbinder {
  private GambleRechargeActivity.RechargeHistoryHolder target;

  public GambleRechargeActivity$RechargeHistoryHolder_ViewBinding(
      GambleRechargeActivity.RechargeHistoryHolder target, View source) {
    this.target = target;

    // Ids are looked up inside the row view only, so tv_time here cannot pick up a view with the
    // same id elsewhere on screen.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    GambleRechargeActivity.RechargeHistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvOrderNum = null;
    target.tvAmount = null;
    target.tvBalance = null;
  }
}
