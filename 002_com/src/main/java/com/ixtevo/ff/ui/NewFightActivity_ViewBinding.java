/*
 * Binds the new-fight form: it fills the activity's text, image and edit fields from the layout
 * and wires seven clickable views to the activity's handlers for netbar, submit, date-time,
 * offline, online, number and game. The parent binding runs first in the constructor and last in
 * unbind, so the base activity's views are bound before these and released after them. Each
 * clicked view is kept in its own field because unbind must detach exactly those listeners.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class NewFightActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null so a second call throws.
   */
  private NewFightActivity target;

  /**
   * Kept so unbind can remove this listener; the activity's layoutNetbar field holds the same view
   * but is nulled separately.
   */
  private View viewNetbar;

  private View viewAction;

  private View viewDatetime;

  private View viewOffline;

  private View viewOnline;

  private View viewNumber;

  private View viewGame;

  public NewFightActivity_ViewBinding(final NewFightActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view is not of the expected class,
    // naming the field in the message, so a layout edit that drops one of these ids fails at bind
    // time.
    target.etSubject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'etSubject'", EditText.class);
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tvGame'", TextView.class);
    target.tvDatetime = Utils.findRequiredViewAsType(source, R.id.tv_datetime, "field 'tvDatetime'", TextView.class);
    target.tvTypeOffline = Utils.findRequiredViewAsType(source, R.id.tv_type_offline, "field 'tvTypeOffline'", TextView.class);
    target.ivOffline = Utils.findRequiredViewAsType(source, R.id.iv_offline_selected, "field 'ivOffline'", ImageView.class);
    target.tvTypeOnline = Utils.findRequiredViewAsType(source, R.id.tv_type_online, "field 'tvTypeOnline'", TextView.class);
    target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online_selected, "field 'ivOnline'", ImageView.class);
    target.tvNetbar = Utils.findRequiredViewAsType(source, R.id.tv_netbar, "field 'tvNetbar'", TextView.class);
    // This view is both stored in the activity and given a click handler, so the description names
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.layout_netbar, "field 'layoutNetbar' and method 'onNetbarClick'");
    target.layoutNetbar = view;
    viewNetbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNetbarClick();
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    // Only the id is checked here, not the view's class, since the activity keeps this button as a
    // plain view.
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onSubmitClick'");
    target.btnAction = view;
    viewAction = view;
    // Because of the debouncing listener, a quick double tap on submit calls onSubmitClick once,
    // not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    target.tvChatGroupName = Utils.findRequiredViewAsType(source, R.id.tv_chat_group_name, "field 'tvChatGroupName'", TextView.class);
    // The remaining five rows are bound for their click handlers only; the activity keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.layout_datetime, "method 'onDatetimeClick'");
    viewDatetime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDatetimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_offline, "method 'onOfflineClick'");
    viewOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOfflineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_online, "method 'onOnlineClick'");
    viewOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOnlineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_number, "method 'onNumberClick'");
    viewNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_game, "method 'onGameClick'");
    viewGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewFightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSubject = null;
    target.tvGame = null;
    target.tvDatetime = null;
    target.tvTypeOffline = null;
    target.ivOffline = null;
    target.tvTypeOnline = null;
    target.ivOnline = null;
    target.tvNetbar = null;
    target.layoutNetbar = null;
    target.tvNumber = null;
    target.etIntroduce = null;
    target.etContact = null;
    target.tvInvite = null;
    target.btnAction = null;
    target.tvChatGroupName = null;

    // Each anonymous listener captures the activity, so every one is cleared to stop a surviving
    // view from keeping the activity reachable.
    viewNetbar.setOnClickListener(null);
    viewNetbar = null;
    viewAction.setOnClickListener(null);
    viewAction = null;
    viewDatetime.setOnClickListener(null);
    viewDatetime = null;
    viewOffline.setOnClickListener(null);
    viewOffline = null;
    viewOnline.setOnClickListener(null);
    viewOnline = null;
    viewNumber.setOnClickListener(null);
    viewNumber = null;
    viewGame.setOnClickListener(null);
    viewGame = null;

    // The parent unbind runs last, after this class's fields and listeners are released.
    super.unbind();
  }
}
