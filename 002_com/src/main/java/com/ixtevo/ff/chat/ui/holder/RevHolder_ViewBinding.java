/*
 * Binds the nickname view as required on top of ChatHolder's optional views, so every received-row
 * layout needs text_nick. unbind clears it, then lets the parent clear the base fields.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class RevHolder_ViewBinding extends ChatHolder_ViewBinding {
  private RevHolder target;

  public RevHolder_ViewBinding(RevHolder target, View source) {
    super(target, source);

    this.target = target;

    target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'textNick'", TextView.class);
  }

  @Override
  public void unbind() {
    RevHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNick = null;

    super.unbind();
  }
}
