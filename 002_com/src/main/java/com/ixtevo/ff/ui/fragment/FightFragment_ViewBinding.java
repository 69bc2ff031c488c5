/*
 * Binds FightFragment's swipeContainer on top of the MainFragment bindings. On unbind it releases
 * its own field before the parent's bindings are released.
 */
package com.ixtevo.ff.ui.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;

public class FightFragment_ViewBinding extends MainFragment_ViewBinding {
  private FightFragment target;

  public FightFragment_ViewBinding(FightFragment target, View source) {
    super(target, source);

    this.target = target;

    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipePageRefresh.class);
  }

  @Override
  public void unbind() {
    FightFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeContainer = null;

    super.unbind();
  }
}
