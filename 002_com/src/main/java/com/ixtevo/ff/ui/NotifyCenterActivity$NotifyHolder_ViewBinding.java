/*
 * Binds one notification row: its time and content text views, plus a click on the whole row
 * layout that calls the holder's onNotifyClick. unbind clears these once and throws if it is
 * called again.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class NotifyCenterActivity$NotifyHolder_ViewBinding implements Unbinder {
  private NotifyCenterActivity.NotifyHolder target;

  private View viewNotifyLayout;

  public NotifyCenterActivity$NotifyHolder_ViewBinding(final NotifyCenterActivity.NotifyHolder target,
      View source) {
    this.target = target;

    View view;
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.systemNotifyContent = Utils.findRequiredViewAsType(source, R.id.system_notify_content, "field 'systemNotifyContent'", TextView.class);
    // The row layout is looked up only for its click; the holder keeps no field for it, so this
    // binding holds it to detach the listener later.
    view = Utils.findRequiredView(source, R.id.system_notify_layout, "method 'onNotifyClick'");
    viewNotifyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotifyClick();
      }
    });
  }

  @Override
  public void unbind() {
    NotifyCenterActivity.NotifyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.systemNotifyContent = null;

    // The listener captures the holder, so it is removed before the view reference is dropped.
    viewNotifyLayout.setOnClickListener(null);
    viewNotifyLayout = null;
  }
}
