/*
 * Binds the seven views of an ended-match row into EndItemHolder. The constructor finds each id
 * under the row view and assigns the matching field, and unbind sets every field back to null.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleListActivity$EndItemHolder_ViewBinding implements Unbinder {
  private GambleListActivity.EndItemHolder target;

  public GambleListActivity$EndItemHolder_ViewBinding(GambleListActivity.EndItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view is not of the
    // given class, and the quoted field name appears in that error message.
    target.ivAvatarLeft = Utils.findRequiredViewAsType(source, R.id.iv_avatar_left, "field 'ivAvatarLeft'", ImageView.class);
    target.tvNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'tvNameLeft'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAvatarRight = Utils.findRequiredViewAsType(source, R.id.iv_avatar_right, "field 'ivAvatarRight'", ImageView.class);
    target.tvNameRight = Utils.findRequiredViewAsType(source, R.id.tv_name_right, "field 'tvNameRight'", TextView.class);
  }

  @Override
  public void unbind() {
    GambleListActivity.EndItemHolder target = this.target;
    // unbind works only once: target is dropped before the fields are cleared, so a repeated call
    // throws instead of touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarLeft = null;
    target.tvNameLeft = null;
    target.tvStatus = null;
    target.tvScore = null;
    target.tvName = null;
    target.ivAvatarRight = null;
    target.tvNameRight = null;
  }
}
