/*
 * Binds the root layout of the followers screen after the swipe-page base class has bound its own
 * views. unbind clears it before calling the base unbind.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class FansActivity_ViewBinding extends SwipePageActivity_ViewBinding {
  private FansActivity target;

  public FansActivity_ViewBinding(FansActivity target, View source) {
    super(target, source);

    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;

    super.unbind();
  }
}
