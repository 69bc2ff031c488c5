/*
 * Generated binder for the fragment. The parent binder binds MainFragment's views first, then
 * swipe_container is looked up and cast. unbind clears the parent's fields, then this one.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ixtevo.ff.R;

public class CompetitionInfoFragment$$ViewBinder<T extends CompetitionInfoFragment> extends MainFragment$$ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // The super call comes first so the inherited fields are set even if this lookup fails.
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.swipe_container = null;
  }
}
