/*
 * Adds the picture and progress-text views as required lookups on top of SendHolder's optional
 * indicator views. A picture-send layout must therefore contain both, while the indicators may be
 * absent. unbind clears these two fields, then defers to SendHolder's and ChatHolder's unbind for
 * the rest.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class PicSendHolder_ViewBinding extends SendHolder_ViewBinding {
  private PicSendHolder target;

  public PicSendHolder_ViewBinding(PicSendHolder target, View source) {
    super(target, source);

    this.target = target;

    target.ttmsgItemPicRight = Utils.findRequiredViewAsType(source, R.id.ttmsg_item_pic_right, "field 'ttmsgItemPicRight'", ImageView.class);
    target.textviewLoadingProgress = Utils.findRequiredViewAsType(source, R.id.textview_loading_progress, "field 'textviewLoadingProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    PicSendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttmsgItemPicRight = null;
    target.textviewLoadingProgress = null;

    super.unbind();
  }
}
