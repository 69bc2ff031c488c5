/*
 * Binds the activity's tab layout and view pager on top of the base activity's bindings and clears
 * both on unbind.
 */
package com.ixtevo.ff.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class MySportsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MySportsActivity target;

  public MySportsActivity_ViewBinding(MySportsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both ids are required; a missing or mistyped view fails here with the field name.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MySportsActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
