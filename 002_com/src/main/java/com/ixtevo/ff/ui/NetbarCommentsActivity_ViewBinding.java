/*
 * Binds the swipe refresh container to the activity's field after the base bindings, and clears it
 * in unbind before the base unbind runs; a second unbind throws.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;

public class NetbarCommentsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NetbarCommentsActivity target;

  public NetbarCommentsActivity_ViewBinding(NetbarCommentsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipePageRefresh.class);
  }

  @Override
  public void unbind() {
    NetbarCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeContainer = null;

    super.unbind();
  }
}
