/*
 * Connects FightJoinDialog's fields to the views of its inflated layout and sends confirm and
 * cancel clicks to onCommitClick and onCancelClick. The confirm view is stored both in the
 * dialog's btnOk field and here. The cancel view is kept only here, because the dialog has no
 * field for it. unbind releases the fields and click listeners, and calling it a second time
 * throws.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class FightJoinDialog_ViewBinding implements Unbinder {
  private FightJoinDialog target;

  private View viewOk;

  private View viewCancel;

  public FightJoinDialog_ViewBinding(final FightJoinDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field if the layout lacks the id or
    // the view has another type, so all thirteen typed views must exist in dialog_fight_join.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tvGame'", TextView.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
    target.tvDatetime = Utils.findRequiredViewAsType(source, R.id.tv_datetime, "field 'tvDatetime'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvChatGroupLayout = Utils.findRequiredViewAsType(source, R.id.tv_chat_group_layout, "field 'tvChatGroupLayout'", RelativeLayout.class);
    target.tvChatGroupName = Utils.findRequiredViewAsType(source, R.id.tv_chat_group_name, "field 'tvChatGroupName'", TextView.class);
    target.layoutContact = Utils.findRequiredViewAsType(source, R.id.layout_contact, "field 'layoutContact'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onCommitClick'");
    // btnOk is stored untyped, matching the View field the dialog disables while a join request is
    // running.
    target.btnOk = view;
    viewOk = view;
    // Debounced, so a quick double tap on confirm reaches onCommitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommitClick();
      }
    });
    // The cancel view is bound only for its click; it is saved in viewCancel so that unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    FightJoinDialog target = this.target;
    // A null target means unbind already ran, so a repeated call fails here before it touches the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivAvatar = null;
    target.tvTitle = null;
    target.tvGame = null;
    target.tvServer = null;
    target.tvDatetime = null;
    target.tvPlace = null;
    target.tvContact = null;
    target.tvIntroduce = null;
    target.tvTip = null;
    target.tvChatGroupLayout = null;
    target.tvChatGroupName = null;
    target.layoutContact = null;
    target.btnOk = null;

    // Listeners come off the saved views after the dialog's fields are cleared, so the dialog no
    // longer holds any bound view.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
