/*
 * Finds swipe_container in the layout and assigns it to the fragment. unbind nulls the field and
 * throws IllegalStateException on a second call.
 */
package com.ixtevo.ff.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;

public class SwipePageFragment_ViewBinding implements Unbinder {
  private SwipePageFragment target;

  public SwipePageFragment_ViewBinding(SwipePageFragment target, View source) {
    this.target = target;

    target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", SwipePageRefresh.class);
  }

  @Override
  public void unbind() {
    SwipePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_container = null;
  }
}
