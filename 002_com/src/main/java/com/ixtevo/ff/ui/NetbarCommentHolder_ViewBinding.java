/*
 * Finds a comment row's six views by id and stores them in the holder's fields; unbind sets them
 * back to null. Every lookup is required, so a layout missing one of the ids fails at construction
 * with the field's name.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class NetbarCommentHolder_ViewBinding implements Unbinder {
  private NetbarCommentHolder target;

  public NetbarCommentHolder_ViewBinding(NetbarCommentHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.layoutRate = Utils.findRequiredViewAsType(source, R.id.layout_rate, "field 'layoutRate'", View.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.layoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'layoutImages'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NetbarCommentHolder target = this.target;
    // unbind runs once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.layoutRate = null;
    target.tvTime = null;
    target.tvContent = null;
    target.layoutImages = null;
  }
}
