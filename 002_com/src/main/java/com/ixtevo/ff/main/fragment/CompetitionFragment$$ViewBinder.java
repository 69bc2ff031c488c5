/*
 * Binds tabLayout and viewPager on a CompetitionFragment to the views with ids tab_layout and
 * view_pager, after the parent binder has run. Both use findRequiredView, so a layout without
 * either view fails the bind. unbind runs the parent's unbind first and then sets both fields to
 * null.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import com.ixtevo.ff.R;

public class CompetitionFragment$$ViewBinder<T extends com.ixtevo.ff.main.fragment.CompetitionFragment> extends com.ixtevo.ff.main.fragment.MainFragment$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabLayout = null;
    target.viewPager = null;
  }
}
