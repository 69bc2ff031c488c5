/*
 * Binds the tab strip and the pager of the competition list screen on top of the base activity's
 * own bindings, and clears them in reverse order.
 */
package com.ixtevo.ff.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class CompetitionListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompetitionListActivity target;

  public CompetitionListActivity_ViewBinding(CompetitionListActivity target, View source) {
    // The base binding runs first, so the inherited fields are bound before these two.
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CompetitionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // This class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
