/*
 * Binds the dismiss button of the fight management screen on top of the base swipe-page bindings.
 * The base binder runs first, then the button is stored in btnDismiss and its debounced click
 * calls onDismissClick. unbind clears this class's field and listener first, then lets the base
 * clear its own.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class FightManageActivity_ViewBinding extends SwipePageActivity_ViewBinding {
  private FightManageActivity target;

  private View viewBtnDismiss;

  public FightManageActivity_ViewBinding(final FightManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "field 'btnDismiss' and method 'onDismissClick'");
    target.btnDismiss = view;
    viewBtnDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismissClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FightManageActivity target = this.target;
    // A second unbind throws here, before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDismiss = null;

    viewBtnDismiss.setOnClickListener(null);
    viewBtnDismiss = null;

    super.unbind();
  }
}
