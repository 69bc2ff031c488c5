/*
 * Fills ItemHolder's three view fields from the inflated row by id and type, failing with a
 * message naming the field if one is missing. unbind nulls those fields.
 */
package com.ixtevo.ff.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class MeFragment$ItemHolder_ViewBinding implements Unbinder {
  private MeFragment.ItemHolder target;

  public MeFragment$ItemHolder_ViewBinding(MeFragment.ItemHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'ivUnread'", ImageView.class);
  }

  @Override
  public void unbind() {
    MeFragment.ItemHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.ivUnread = null;
  }
}
