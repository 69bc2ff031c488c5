/*
 * Butter Knife binding for TextSendHolder. SendHolder_ViewBinding binds the inherited fields
 * first, then each of this class's views is looked up by id and cast; unbind clears them and then
 * hands off to the parent.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class TextSendHolder_ViewBinding extends SendHolder_ViewBinding {
  private TextSendHolder target;

  public TextSendHolder_ViewBinding(TextSendHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // class, so a layout mismatch fails when the binding is built.
    target.msgContentLayoutRight = Utils.findRequiredViewAsType(source, R.id.msg_content_layout_right, "field 'msgContentLayoutRight'", LinearLayout.class);
    target.msgContentTextRight = Utils.findRequiredViewAsType(source, R.id.msg_content_text_right, "field 'msgContentTextRight'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TextSendHolder target = this.target;
    // A second unbind call is rejected, because target is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgContentLayoutRight = null;
    target.msgContentTextRight = null;
    target.progressBar = null;
    target.layoutRoot = null;

    // The parent's fields are cleared last, after this class's own.
    super.unbind();
  }
}
