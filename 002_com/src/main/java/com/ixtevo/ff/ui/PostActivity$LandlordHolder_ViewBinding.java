/*
 * Binds the LandlordHolder's header views (avatar, name, time and the quick-reply list) after the
 * WebViewHolder binding has bound the inherited ones, and clears them on unbind. Binding happens
 * once per holder; a second unbind throws.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class PostActivity$LandlordHolder_ViewBinding extends PostBaseActivity$WebViewHolder_ViewBinding {
  private PostActivity.LandlordHolder target;

  public PostActivity$LandlordHolder_ViewBinding(PostActivity.LandlordHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvQuickReply = Utils.findRequiredViewAsType(source, R.id.rv_quick_reply, "field 'rvQuickReply'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostActivity.LandlordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.rvQuickReply = null;

    // The base unbind clears the inherited WebViewHolder views after this class's own fields.
    super.unbind();
  }
}
