/*
 * Butter Knife binding for one member grid cell: the constructor looks up the avatar image and the
 * name text in the inflated item view and stores them on the holder, and unbind clears both fields
 * again.
 */
package com.ixtevo.ff.group.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GroupSettingActivity$GroupMemberAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private GroupSettingActivity.GroupMemberAdapter.MemberViewHolder target;

  public GroupSettingActivity$GroupMemberAdapter$MemberViewHolder_ViewBinding(GroupSettingActivity.GroupMemberAdapter.MemberViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails as soon as the cell is bound.
    target.memberIcon = Utils.findRequiredViewAsType(source, R.id.member_icon, "field 'memberIcon'", ImageView.class);
    target.member_name = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'member_name'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupSettingActivity.GroupMemberAdapter.MemberViewHolder target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberIcon = null;
    target.member_name = null;
  }
}
