/*
 * Binds the new-friend screen's root layout on top of the swipe-page bindings; unbind releases it
 * before the parent's views, and a second unbind throws.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class NewFriendActivity_ViewBinding extends SwipePageActivity_ViewBinding {
  private NewFriendActivity target;

  public NewFriendActivity_ViewBinding(NewFriendActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws if R.id.root is missing or is not a RelativeLayout.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;

    super.unbind();
  }
}
