/*
 * Binds the kick-reason dialog's views to the fragment. It looks up the radio group and the OK
 * button, and routes OK taps to onOKClick and Cancel taps to onCancelClick through debounced
 * listeners. It keeps both clicked views so unbind can remove their listeners. unbind clears the
 * fragment's view fields and may run only once.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class FightManageActivity$KickDialogFragment_ViewBinding implements Unbinder {
  private FightManageActivity.KickDialogFragment target;

  private View viewBtnOk;

  private View viewBtnCancel;

  public FightManageActivity$KickDialogFragment_ViewBinding(
      final FightManageActivity.KickDialogFragment target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onOKClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOKClick();
      }
    });
    // Cancel gets a click handler but no fragment field, so only its view is kept here, for unbind
    // to detach.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    FightManageActivity.KickDialogFragment target = this.target;
    // Reading and then nulling target first makes a second unbind throw instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.btnOk = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
