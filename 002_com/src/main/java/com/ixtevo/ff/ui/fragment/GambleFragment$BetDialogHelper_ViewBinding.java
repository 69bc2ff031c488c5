/*
 * Wires the four result views of the bet dialog helper into its fields and releases them again.
 * The constructor looks up each view by id in the source view and fails if any is absent. unbind
 * must run at most once, because it clears target first and a second call then throws.
 */
package com.ixtevo.ff.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleFragment$BetDialogHelper_ViewBinding implements Unbinder {
  private GambleFragment.BetDialogHelper target;

  public GambleFragment$BetDialogHelper_ViewBinding(GambleFragment.BetDialogHelper target,
      View source) {
    this.target = target;

    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    GambleFragment.BetDialogHelper target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail at once instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResult = null;
    target.tvResult = null;
    target.tvTip = null;
    target.tvStatus = null;
  }
}
