/*
 * Binds the notification screen's tip text and recycler view after the base activity's views, and
 * releases them before calling the base unbind; a second unbind throws.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class NotifyCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotifyCenterActivity target;

  public NotifyCenterActivity_ViewBinding(NotifyCenterActivity target, View source) {
    super(target, source);
    this.target = target;

    // Both lookups throw if the id is missing or the view has a different class.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotifyCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.recyclerView = null;

    super.unbind();
  }
}
