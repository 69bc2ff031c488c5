/*
 * Binds the seven views of a strategy row into RaiderHolder's fields, and every one is required. A
 * layout missing any id, or holding a different view type there, therefore fails at binding time
 * rather than later in bind. unbind nulls the fields and throws if it runs a second time, since
 * the target reference is cleared on the first call.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.LabelView;

public class RaiderHolder_ViewBinding implements Unbinder {
  private RaiderHolder target;

  public RaiderHolder_ViewBinding(RaiderHolder target, View source) {
    this.target = target;

    // The last argument names the field in the exception message raised when the lookup fails.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.lvTag = Utils.findRequiredViewAsType(source, R.id.lv_tag, "field 'lvTag'", LabelView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPv = Utils.findRequiredViewAsType(source, R.id.tv_pv, "field 'tvPv'", TextView.class);
    target.tvUv = Utils.findRequiredViewAsType(source, R.id.tv_uv, "field 'tvUv'", TextView.class);
  }

  @Override
  public void unbind() {
    RaiderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.lvTag = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvTime = null;
    target.tvPv = null;
    target.tvUv = null;
  }
}
