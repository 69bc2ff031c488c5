/*
 * Binds the views of a date header row. The constructor looks up container and tv_time under the
 * row view and stores them in DateItemHolder, and unbind clears both fields again.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleListActivity$DateItemHolder_ViewBinding implements Unbinder {
  private GambleListActivity.DateItemHolder target;

  public GambleListActivity$DateItemHolder_ViewBinding(GambleListActivity.DateItemHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    GambleListActivity.DateItemHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tvTime = null;
  }
}
