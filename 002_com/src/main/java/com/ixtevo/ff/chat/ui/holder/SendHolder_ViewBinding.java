/*
 * Binds the sending indicator, error indicator and refused label as optional views on top of
 * ChatHolder's, so a sent-row layout may leave any of them out; SendHolder null-checks each before
 * use. unbind nulls these three fields, then calls ChatHolder's binding to clear the time label
 * and avatar.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class SendHolder_ViewBinding extends ChatHolder_ViewBinding {
  private SendHolder target;

  public SendHolder_ViewBinding(SendHolder target, View source) {
    super(target, source);

    this.target = target;

    target.sendingIndicator = Utils.findOptionalViewAsType(source, R.id.sending_indicator, "field 'sendingIndicator'", ImageView.class);
    target.errorIndicator = Utils.findOptionalViewAsType(source, R.id.error_indicator, "field 'errorIndicator'", ImageView.class);
    target.tvStateRefuse = Utils.findOptionalViewAsType(source, R.id.tv_state_refuse, "field 'tvStateRefuse'", TextView.class);
  }

  @Override
  public void unbind() {
    SendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendingIndicator = null;
    target.errorIndicator = null;
    target.tvStateRefuse = null;

    super.unbind();
  }
}
