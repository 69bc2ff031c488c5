/*
 * Binds the title view of a filter row to FilterHolder.tvTitle and clears it on unbind;
 * FilterHolder's constructor triggers this binding through ButterKnife.bind.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleListActivity$FilterHolder_ViewBinding implements Unbinder {
  private GambleListActivity.FilterHolder target;

  public GambleListActivity$FilterHolder_ViewBinding(GambleListActivity.FilterHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GambleListActivity.FilterHolder target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
