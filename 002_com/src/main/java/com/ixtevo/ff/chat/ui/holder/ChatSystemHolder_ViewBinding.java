/*
 * Extends ChatHolder's binding, so the base optional views are bound first. It then finds the four
 * card views as required views, and a layout missing any of them makes construction throw instead
 * of leaving a null field. This level keeps its own target reference. unbind clears this level's
 * fields before calling the parent, which clears the base fields and its own target.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class ChatSystemHolder_ViewBinding extends ChatHolder_ViewBinding {
  private ChatSystemHolder target;

  public ChatSystemHolder_ViewBinding(ChatSystemHolder target, View source) {
    super(target, source);

    this.target = target;

    target.systemNotifyTitle = Utils.findRequiredViewAsType(source, R.id.system_notify_title, "field 'systemNotifyTitle'", TextView.class);
    target.systemNotifyContent = Utils.findRequiredViewAsType(source, R.id.system_notify_content, "field 'systemNotifyContent'", TextView.class);
    target.systemNotifyLayout = Utils.findRequiredViewAsType(source, R.id.system_notify_layout, "field 'systemNotifyLayout'", LinearLayout.class);
    target.systemNotifyArrow = Utils.findRequiredViewAsType(source, R.id.system_notify_arrow, "field 'systemNotifyArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatSystemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemNotifyTitle = null;
    target.systemNotifyContent = null;
    target.systemNotifyLayout = null;
    target.systemNotifyArrow = null;

    super.unbind();
  }
}
