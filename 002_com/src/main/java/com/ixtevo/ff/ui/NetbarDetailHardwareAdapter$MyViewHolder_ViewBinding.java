/*
 * Binds the name and value text views of a hardware row holder by id at construction, and on
 * unbind nulls both so the holder no longer refers to the row views.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class NetbarDetailHardwareAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NetbarDetailHardwareAdapter.MyViewHolder target;

  public NetbarDetailHardwareAdapter$MyViewHolder_ViewBinding(
      NetbarDetailHardwareAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NetbarDetailHardwareAdapter.MyViewHolder target = this.target;
    // Releases once only: a repeat unbind sees the cleared target and throws IllegalStateException
    // instead of touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
  }
}
