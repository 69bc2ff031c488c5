/*
 * Connects the three view fields of a SharePicDialog row holder to the child views of an inflated
 * item, and clears them on unbind. The constructor fills the fields. unbind may run only once.
 */
package com.ixtevo.ff.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class SharePicDialog$MyViewHolder_ViewBinding implements Unbinder {
  private SharePicDialog.MyViewHolder target;

  public SharePicDialog$MyViewHolder_ViewBinding(SharePicDialog.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'imageIcon'", ImageView.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'imageCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SharePicDialog.MyViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.imageCover = null;
    target.tvName = null;
  }
}
