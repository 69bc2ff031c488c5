/*
 * ButterKnife view binding for the status row holder. It fills progressBar and tvTip from the
 * row's view and makes taps on tv_tip call onTipClick. unbind clears both fields and removes the
 * listener.
 */
package com.ixtevo.ff.ui.base;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class TwoFaceRecyclerViewHelper$ScrollStatusHolder_ViewBinding implements Unbinder {
  private TwoFaceRecyclerViewHelper.ScrollStatusHolder target;

  private View tvTipView;

  public TwoFaceRecyclerViewHelper$ScrollStatusHolder_ViewBinding(final TwoFaceRecyclerViewHelper.ScrollStatusHolder target,
      View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Required lookups: a row layout without progressBar or tv_tip throws during binding.
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onTipClick'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because onTipClick takes no arguments.
        target.onTipClick();
      }
    });
  }

  @Override
  public void unbind() {
    TwoFaceRecyclerViewHelper.ScrollStatusHolder target = this.target;
    // Unbinding twice throws; the target reference is cleared before its fields, so a second call
    // is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvTip = null;

    tvTipView.setOnClickListener(null);
    tvTipView = null;
  }
}
