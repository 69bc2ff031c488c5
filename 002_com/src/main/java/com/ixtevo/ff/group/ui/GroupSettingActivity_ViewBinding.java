/*
 * Butter Knife binding for the settings screen. The constructor first lets the base binding bind
 * its own views, then finds each required view, stores it on the activity, and wires four click
 * listeners to the activity's handlers. Views that carry listeners are also kept in fields, so
 * unbind can detach those listeners after clearing the activity's fields. The base unbind runs
 * last.
 */
package com.ixtevo.ff.group.ui;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.BaseActivity_ViewBinding;
import com.ixtevo.ff.ui.baseui.NoScrollRecyclerView;
import com.ixtevo.ff.ui.baseui.SwitchView;

public class GroupSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupSettingActivity target;

  /**
   * Views that carry click listeners, kept so that unbind can remove them.
   */
  private View view2131689626;

  private View view2131689627;

  private View view2131689775;

  private View view2131689777;

  public GroupSettingActivity_ViewBinding(final GroupSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerViewMember = Utils.findRequiredViewAsType(source, R.id.recycler_view_member, "field 'recyclerViewMember'", NoScrollRecyclerView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", AppCompatTextView.class);
    target.groupId = Utils.findRequiredViewAsType(source, R.id.group_id, "field 'groupId'", AppCompatTextView.class);
    target.groupMaxMember = Utils.findRequiredViewAsType(source, R.id.group_max_member, "field 'groupMaxMember'", AppCompatTextView.class);
    // findRequiredView followed by castView is used where a view needs both a field and a
    // listener; the cast throws if the view is not a SwitchView.
    view = Utils.findRequiredView(source, R.id.chat_set_top, "field 'chatSetTop' and method 'onClickSetTop'");
    target.chatSetTop = Utils.castView(view, R.id.chat_set_top, "field 'chatSetTop'", SwitchView.class);
    view2131689626 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap calls onClickSetTop only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_no_notify, "field 'chatNoNotify' and method 'onClickNoNotify'");
    target.chatNoNotify = Utils.castView(view, R.id.chat_no_notify, "field 'chatNoNotify'", SwitchView.class);
    view2131689627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoNotify();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_show_member_name, "field 'groupShowMemberName' and method 'onClickShowMemberName'");
    target.groupShowMemberName = Utils.castView(view, R.id.group_show_member_name, "field 'groupShowMemberName'", SwitchView.class);
    view2131689775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowMemberName();
      }
    });
    target.groupValidTime = Utils.findRequiredViewAsType(source, R.id.group_valid_time, "field 'groupValidTime'", AppCompatTextView.class);
    // The exit row is kept as a plain View, and the clicked view is passed on to the handler.
    view = Utils.findRequiredView(source, R.id.group_exit, "field 'groupExitLayout' and method 'onGroupExitClick'");
    target.groupExitLayout = view;
    view2131689777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupExitClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupSettingActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMember = null;
    target.groupName = null;
    target.groupId = null;
    target.groupMaxMember = null;
    target.chatSetTop = null;
    target.chatNoNotify = null;
    target.groupShowMemberName = null;
    target.groupValidTime = null;
    target.groupExitLayout = null;

    // Removing the listeners stops these views from calling the activity's handlers after unbind.
    view2131689626.setOnClickListener(null);
    view2131689626 = null;
    view2131689627.setOnClickListener(null);
    view2131689627 = null;
    view2131689775.setOnClickListener(null);
    view2131689775 = null;
    view2131689777.setOnClickListener(null);
    view2131689777 = null;

    // The base unbind runs only after this class's fields and listeners are cleared.
    super.unbind();
  }
}
