/*
 * Copies the member_icon view found under the source into the holder's memberIcon field, and
 * unbind sets that field back to null.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixtevo.ff.R;

public class CompetitionMemberAdapter$MemberViewHolder$$ViewBinder<T extends com.ixtevo.ff.ui.CompetitionMemberAdapter.MemberViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name instead of returning null when the layout
    // has no member_icon view.
    view = finder.findRequiredView(source, R.id.member_icon, "field 'memberIcon'");
    target.memberIcon = finder.castView(view, R.id.member_icon, "field 'memberIcon'");
  }

  @Override public void unbind(T target) {
    target.memberIcon = null;
  }
}
