/*
 * Binds the net bar picker's recycler view on top of the base activity's bindings and clears it on
 * unbind.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class NetBarSelectInTeamActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NetBarSelectInTeamActivity target;

  public NetBarSelectInTeamActivity_ViewBinding(NetBarSelectInTeamActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with the field name if recycler_view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NetBarSelectInTeamActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
