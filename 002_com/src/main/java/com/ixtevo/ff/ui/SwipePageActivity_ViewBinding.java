/*
 * Binds the swipe_container view to SwipePageActivity after the base activity binding has run, and
 * unbind clears it before calling the base unbind. The lookup throws if the layout lacks that id,
 * and unbind throws on a second call.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;

public class SwipePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SwipePageActivity target;

  public SwipePageActivity_ViewBinding(SwipePageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipePageRefresh.class);
  }

  @Override
  public void unbind() {
    SwipePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeContainer = null;

    super.unbind();
  }
}
