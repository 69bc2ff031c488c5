/*
 * Binds the activity's reply-input views and the publish button's click. Everything
 * SwipePageActivity_ViewBinding binds is handled by the superclass. unbind clears these fields and
 * the publish listener, then lets the superclass clear its own bindings. Calling unbind a second
 * time throws IllegalStateException.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.ui.ChatInputEditText;
import com.ixtevo.ff.ui.resizeLayout.ResizeRelativeLayout;

public class ReplyNotificationListActivity_ViewBinding extends SwipePageActivity_ViewBinding {
  private ReplyNotificationListActivity target;

  private View publishView;

  public ReplyNotificationListActivity_ViewBinding(final ReplyNotificationListActivity target,
      View source) {
    // The superclass binds its views first, so they are in place before this constructor binds the
    // input bar.
    super(target, source);

    this.target = target;

    View view;
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.resize_layout, "field 'layoutRoot'", ResizeRelativeLayout.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", ChatInputEditText.class);
    target.layoutInput = Utils.findRequiredView(source, R.id.layout_input, "field 'layoutInput'");
    target.btnImage = Utils.findRequiredView(source, R.id.btn_image, "field 'btnImage'");
    // tv_publish has no field on the activity; it is kept in publishView only so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onPublishClick'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReplyNotificationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.etReply = null;
    target.layoutInput = null;
    target.btnImage = null;

    publishView.setOnClickListener(null);
    publishView = null;

    // The superclass is unbound last, after this class has released its own views and listener.
    super.unbind();
  }
}
