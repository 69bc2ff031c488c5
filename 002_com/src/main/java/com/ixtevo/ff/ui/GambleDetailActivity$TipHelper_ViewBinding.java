/*
 * Connects a TipHelper to the single text view of the tip layout and clears it on unbind, throwing
 * if unbind runs twice.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleDetailActivity$TipHelper_ViewBinding implements Unbinder {
  private GambleDetailActivity.TipHelper target;

  public GambleDetailActivity$TipHelper_ViewBinding(GambleDetailActivity.TipHelper target,
      View source) {
    this.target = target;

    // Throws if the inflated layout has no tv_tip, so the tip layout must contain this id.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    GambleDetailActivity.TipHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
  }
}
