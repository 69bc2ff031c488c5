/*
 * Binds the content container, content text and root layout as required views, after RevHolder's
 * and ChatHolder's bindings have set the nickname, time label and avatar. unbind clears the three
 * fields before calling RevHolder's unbind, which clears the nickname and then the base fields.
 * Each level checks its own target, so a repeat call throws.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class TextRevHolder_ViewBinding extends RevHolder_ViewBinding {
  private TextRevHolder target;

  public TextRevHolder_ViewBinding(TextRevHolder target, View source) {
    super(target, source);

    this.target = target;

    target.msgContentLayoutLeft = Utils.findRequiredViewAsType(source, R.id.msg_content_layout_left, "field 'msgContentLayoutLeft'", LinearLayout.class);
    target.msgContentTextLeft = Utils.findRequiredViewAsType(source, R.id.msg_content_text_left, "field 'msgContentTextLeft'", TextView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TextRevHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgContentLayoutLeft = null;
    target.msgContentTextLeft = null;
    target.layoutRoot = null;

    super.unbind();
  }
}
