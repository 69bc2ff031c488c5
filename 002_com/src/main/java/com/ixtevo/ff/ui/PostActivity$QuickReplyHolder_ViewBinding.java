/*
 * Fills a QuickReplyHolder's icon and text views from its item view and clears them on unbind.
 * Unlike the other bindings it has no base class and sets no click listeners, since the holder
 * registers its own listener.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class PostActivity$QuickReplyHolder_ViewBinding implements Unbinder {
  private PostActivity.QuickReplyHolder target;

  public PostActivity$QuickReplyHolder_ViewBinding(PostActivity.QuickReplyHolder target,
      View source) {
    this.target = target;

    target.ivReply = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'ivReply'", ImageView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
  }

  @Override
  public void unbind() {
    PostActivity.QuickReplyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw "Bindings already cleared."
    this.target = null;

    target.ivReply = null;
    target.tvReply = null;
  }
}
