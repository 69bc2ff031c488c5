/*
 * Binds and releases the single icon view of a game row holder: the constructor looks the view up
 * by id and stores it in the holder, and unbind clears it again.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class NetbarDetailGameAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private NetbarDetailGameAdapter.MemberViewHolder target;

  public NetbarDetailGameAdapter$MemberViewHolder_ViewBinding(
      NetbarDetailGameAdapter.MemberViewHolder target, View source) {
    this.target = target;

    target.memberIcon = Utils.findRequiredViewAsType(source, R.id.member_icon, "field 'memberIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NetbarDetailGameAdapter.MemberViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding instance can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberIcon = null;
  }
}
