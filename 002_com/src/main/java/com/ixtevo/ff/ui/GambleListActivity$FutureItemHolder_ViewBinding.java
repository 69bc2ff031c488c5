/*
 * Binds the seven views of an upcoming-match row into FutureItemHolder and releases them on
 * unbind. It takes the same ids as the ended-row binding, except tv_time in place of tv_score.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleListActivity$FutureItemHolder_ViewBinding implements Unbinder {
  private GambleListActivity.FutureItemHolder target;

  public GambleListActivity$FutureItemHolder_ViewBinding(GambleListActivity.FutureItemHolder target,
      View source) {
    this.target = target;

    target.ivAvatarLeft = Utils.findRequiredViewAsType(source, R.id.iv_avatar_left, "field 'ivAvatarLeft'", ImageView.class);
    target.tvNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'tvNameLeft'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // tv_time later receives either the match time or the started text in
    // FutureItemHolder.setItem.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAvatarRight = Utils.findRequiredViewAsType(source, R.id.iv_avatar_right, "field 'ivAvatarRight'", ImageView.class);
    target.tvNameRight = Utils.findRequiredViewAsType(source, R.id.tv_name_right, "field 'tvNameRight'", TextView.class);
  }

  @Override
  public void unbind() {
    GambleListActivity.FutureItemHolder target = this.target;
    // The null check makes unbind a one-time call; target is cleared before the fields, so a
    // repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarLeft = null;
    target.tvNameLeft = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvName = null;
    target.ivAvatarRight = null;
    target.tvNameRight = null;
  }
}
