/*
 * Fills VideoHolder's six view fields from the row view by id, and unbind sets them back to null.
 * Each lookup goes through Utils.findRequiredViewAsType, which fails when the id is absent or the
 * view has a different type, so the row layout must contain all six views. target is cleared on
 * unbind, so a second unbind throws instead of silently doing nothing.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class VideoListActivity$VideoAdapter$VideoHolder_ViewBinding implements Unbinder {
  private VideoListActivity.VideoAdapter.VideoHolder target;

  public VideoListActivity$VideoAdapter$VideoHolder_ViewBinding(
      VideoListActivity.VideoAdapter.VideoHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the field can be nulled before the view fields are released.
    VideoListActivity.VideoAdapter.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.time = null;
    target.title = null;
    target.tvTime = null;
    target.tvRead = null;
    target.tvReply = null;
  }
}
