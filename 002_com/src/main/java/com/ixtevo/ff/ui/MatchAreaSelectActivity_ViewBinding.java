/*
 * Binds MatchAreaSelectActivity's list and tip views on top of the base activity binding. unbind
 * clears them before the base class does and throws if called twice.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class MatchAreaSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MatchAreaSelectActivity target;

  public MatchAreaSelectActivity_ViewBinding(MatchAreaSelectActivity target, View source) {
    super(target, source);
    this.target = target;

    // Both views are required, so the activity_list layout must provide rv_list and tv_tip or
    // binding throws.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchAreaSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvTip = null;

    super.unbind();
  }
}
