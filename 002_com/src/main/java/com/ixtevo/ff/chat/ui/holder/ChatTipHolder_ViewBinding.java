/*
 * Binds tvTip as a required view, so a tip layout without tv_tip fails when the holder is created.
 * unbind clears the target before the field, so a second call throws.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class ChatTipHolder_ViewBinding implements Unbinder {
  private ChatTipHolder target;

  public ChatTipHolder_ViewBinding(ChatTipHolder target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatTipHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
  }
}
