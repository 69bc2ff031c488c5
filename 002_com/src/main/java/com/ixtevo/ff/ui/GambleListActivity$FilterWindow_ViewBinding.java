/*
 * Binds the list and tip views of the filter popup into FilterWindow, which uses both in
 * onContentInflated and refresh, and clears them on unbind.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleListActivity$FilterWindow_ViewBinding implements Unbinder {
  private GambleListActivity.FilterWindow target;

  public GambleListActivity$FilterWindow_ViewBinding(GambleListActivity.FilterWindow target,
      View source) {
    this.target = target;

    // Both ids are required and type-checked, so a layout without them fails here rather than at
    // first use.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    GambleListActivity.FilterWindow target = this.target;
    // Calling unbind again throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.tvTip = null;
  }
}
