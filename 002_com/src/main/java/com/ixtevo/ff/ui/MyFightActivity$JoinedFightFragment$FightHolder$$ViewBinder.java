/*
 * Binds the single action button of a joined-fight row after the base holder binding. Unbinding
 * clears it after the base has cleared its fields.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BasicFightHolder$$ViewBinder;

public class MyFightActivity$JoinedFightFragment$FightHolder$$ViewBinder<T extends MyFightActivity.JoinedFightFragment.FightHolder> extends BasicFightHolder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // This is a required lookup, so a row layout without btn_action fails at bind time.
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btnAction'");
    target.btnAction = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.btnAction = null;
  }
}
