/*
 * Adds the root layout binding to the base swipe-page bindings. unbind throws if called again,
 * clears root and then runs the base unbind.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class FollowActivity_ViewBinding extends SwipePageActivity_ViewBinding {
  private FollowActivity target;

  public FollowActivity_ViewBinding(FollowActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with the given description when the layout has no root view.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;

    super.unbind();
  }
}
