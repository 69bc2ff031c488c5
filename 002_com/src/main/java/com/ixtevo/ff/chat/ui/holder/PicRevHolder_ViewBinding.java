/*
 * Chains through RevHolder's and ChatHolder's bindings, so the nickname, time label and avatar are
 * set before the three picture views, all of which are required. unbind nulls the picture views,
 * then calls the parent unbind to clear the inherited fields. Each level nulls its own target
 * first, so a repeat call throws.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class PicRevHolder_ViewBinding extends RevHolder_ViewBinding {
  private PicRevHolder target;

  public PicRevHolder_ViewBinding(PicRevHolder target, View source) {
    super(target, source);

    this.target = target;

    target.ttmsgItemPicLeft = Utils.findRequiredViewAsType(source, R.id.ttmsg_item_pic_left, "field 'ttmsgItemPicLeft'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ttmsgLayoutDownload = Utils.findRequiredViewAsType(source, R.id.ttmsg_layout_download, "field 'ttmsgLayoutDownload'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PicRevHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttmsgItemPicLeft = null;
    target.progressBar = null;
    target.ttmsgLayoutDownload = null;

    super.unbind();
  }
}
