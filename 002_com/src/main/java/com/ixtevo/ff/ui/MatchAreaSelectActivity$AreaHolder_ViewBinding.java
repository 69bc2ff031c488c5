/*
 * Binds the name TextView of one area row holder and clears it on unbind; a second unbind throws.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class MatchAreaSelectActivity$AreaHolder_ViewBinding implements Unbinder {
  private MatchAreaSelectActivity.AreaHolder target;

  public MatchAreaSelectActivity$AreaHolder_ViewBinding(MatchAreaSelectActivity.AreaHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if the row layout lacks a TextView with this id.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchAreaSelectActivity.AreaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
