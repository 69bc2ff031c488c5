/*
 * Connects the member-count picker's single number picker and its OK and cancel buttons to the
 * picker object, sending clicks to onOk and onCancle; unbind clears the field and detaches both
 * listeners, once.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.lany.picker.numberpicker.NumberPicker;

public class NewFightActivity$MemberNumPicker_ViewBinding implements Unbinder {
  private NewFightActivity.MemberNumPicker target;

  private View viewOk;

  private View viewCancel;

  public NewFightActivity$MemberNumPicker_ViewBinding(final NewFightActivity.MemberNumPicker target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or is not a NumberPicker, naming 'numberPicker' in the error.
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberPicker'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOk'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'onCancle'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancle();
      }
    });
  }

  @Override
  public void unbind() {
    NewFightActivity.MemberNumPicker target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberPicker = null;

    // The listeners capture the target, so they are detached as well as dropped.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
