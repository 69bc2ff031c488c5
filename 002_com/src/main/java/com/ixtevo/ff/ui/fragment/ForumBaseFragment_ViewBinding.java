/*
 * Binds ForumBaseFragment's selector view and swipe-layout container after the MainFragment
 * bindings. On unbind it nulls both fields before delegating to the parent.
 */
package com.ixtevo.ff.ui.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class ForumBaseFragment_ViewBinding extends MainFragment_ViewBinding {
  private ForumBaseFragment target;

  public ForumBaseFragment_ViewBinding(ForumBaseFragment target, View source) {
    super(target, source);

    this.target = target;

    // These are plain required lookups with no type cast, since both fields are declared as View.
    target.layoutSelector = Utils.findRequiredView(source, R.id.layout_selector, "field 'layoutSelector'");
    target.layoutSwipePageRefresh = Utils.findRequiredView(source, R.id.layout_swipe_page_refresh, "field 'layoutSwipePageRefresh'");
  }

  @Override
  public void unbind() {
    ForumBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSelector = null;
    target.layoutSwipePageRefresh = null;

    super.unbind();
  }
}
