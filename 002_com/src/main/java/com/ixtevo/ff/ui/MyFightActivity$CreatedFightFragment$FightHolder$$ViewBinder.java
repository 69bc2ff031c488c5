/*
 * Binds the action and manage buttons of a created-fight row on top of the base holder's fields,
 * and hooks a click listener onto the manage button. Unbinding clears both buttons after the base
 * holder's fields.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BasicFightHolder$$ViewBinder;

public class MyFightActivity$CreatedFightFragment$FightHolder$$ViewBinder<T extends MyFightActivity.CreatedFightFragment.FightHolder> extends BasicFightHolder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btnAction'");
    // The field is a plain View, so no cast step is needed.
    target.btnAction = view;
    view = finder.findRequiredView(source, R.id.btn_manage, "field 'btnManage' and method 'onManageClick'");
    target.btnManage = view;
    // The listener is built from this binder and the target holder. It is attached to the same
    // view that was stored in btnManage.
    view.setOnClickListener(
      new ManageClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.btnAction = null;
    target.btnManage = null;
  }
}
