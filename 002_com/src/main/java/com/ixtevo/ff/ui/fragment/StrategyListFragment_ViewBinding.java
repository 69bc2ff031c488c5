/*
 * Assigns StrategyListFragment's swipe container from the layout on construction. unbind clears
 * it, throws IllegalStateException if already unbound, and then calls the parent unbind.
 */
package com.ixtevo.ff.ui.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;

public class StrategyListFragment_ViewBinding extends MainFragment_ViewBinding {
  private StrategyListFragment target;

  public StrategyListFragment_ViewBinding(StrategyListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipePageRefresh.class);
  }

  @Override
  public void unbind() {
    StrategyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeContainer = null;

    super.unbind();
  }
}
