/*
 * Binds btn_action as the join button of a joinable fight row and attaches a click listener to it,
 * on top of the base holder binding. Unbinding clears the button.
 */
package com.ixtevo.ff.ui.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;

public class JoinableFightHolder$$ViewBinder<T extends JoinableFightHolder> extends BasicFightHolder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btnJoin' and method 'onJoinClick'");
    // The view is cast to TextView to match the field type, so a btn_action of another type fails
    // here.
    target.btnJoin = finder.castView(view, R.id.btn_action, "field 'btnJoin'");
    view.setOnClickListener(
      new JoinClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.btnJoin = null;
  }
}
