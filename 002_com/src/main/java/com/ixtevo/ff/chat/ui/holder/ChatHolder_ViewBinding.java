/*
 * ButterKnife binding for ChatHolder. Both views are looked up as optional, so a row layout
 * without a time label or avatar leaves that field null instead of failing, which is why
 * ChatHolder null-checks them. unbind clears target first, so a second call throws.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class ChatHolder_ViewBinding implements Unbinder {
  private ChatHolder target;

  public ChatHolder_ViewBinding(ChatHolder target, View source) {
    this.target = target;

    target.tvPastTime = Utils.findOptionalViewAsType(source, R.id.tv_past_time, "field 'tvPastTime'", TextView.class);
    target.avatarIcon = Utils.findOptionalViewAsType(source, R.id.avatar_icon, "field 'avatarIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPastTime = null;
    target.avatarIcon = null;
  }
}
