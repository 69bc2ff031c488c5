/*
 * Looks up the member_icon view under the source and stores it in the target's avatar field;
 * unbind nulls that field again.
 */
package com.ixtevo.ff.ui.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixtevo.ff.R;

public class FightAvatarHolder$$ViewBinder<T extends com.ixtevo.ff.ui.base.FightAvatarHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // This is the same member_icon id the member adapter binder uses, here assigned to a field
    // named avatar.
    view = finder.findRequiredView(source, R.id.member_icon, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.member_icon, "field 'avatar'");
  }

  @Override public void unbind(T target) {
    target.avatar = null;
  }
}
