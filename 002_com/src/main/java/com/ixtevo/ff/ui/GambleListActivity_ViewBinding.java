/*
 * Binds a GambleListActivity's list and tip views and forwards debounced toolbar taps to
 * onToolbarClick. unbind clears those fields, detaches the toolbar listener and then lets the base
 * binding unbind. A missing view makes the constructor throw, and unbinding twice throws.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GambleListActivity target;

  /**
   * Held only so unbind can remove the toolbar's click listener.
   */
  private View viewToolbar;

  public GambleListActivity_ViewBinding(GambleListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "method 'onToolbarClick'");
    viewToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onToolbarClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GambleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvTip = null;

    viewToolbar.setOnClickListener(null);
    viewToolbar = null;

    super.unbind();
  }
}
