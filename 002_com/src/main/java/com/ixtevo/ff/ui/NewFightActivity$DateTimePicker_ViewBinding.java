/*
 * Binds a date-time picker dialog's four number pickers and its OK and cancel buttons to the
 * picker object. The constructor fills the target's fields from the source view and routes the two
 * clicks to onOk and onCancle; unbind then clears both, and may run only once.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.lany.picker.numberpicker.NumberPicker;

public class NewFightActivity$DateTimePicker_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the target's fields; it is set to null there, which is how a second
   * unbind call is detected.
   */
  private NewFightActivity.DateTimePicker target;

  private View viewOk;

  private View viewCancel;

  public NewFightActivity$DateTimePicker_ViewBinding(final NewFightActivity.DateTimePicker target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class, and the quoted text
    // names the field in that error.
    target.dayPicker = Utils.findRequiredViewAsType(source, R.id.day_picker, "field 'dayPicker'", NumberPicker.class);
    target.ampmPicker = Utils.findRequiredViewAsType(source, R.id.ampm_picker, "field 'ampmPicker'", NumberPicker.class);
    target.hourPicker = Utils.findRequiredViewAsType(source, R.id.hour_picker, "field 'hourPicker'", NumberPicker.class);
    target.minutePicker = Utils.findRequiredViewAsType(source, R.id.minute_picker, "field 'minutePicker'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOk'");
    viewOk = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap does not confirm twice.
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
    NewFightActivity.DateTimePicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayPicker = null;
    target.ampmPicker = null;
    target.hourPicker = null;
    target.minutePicker = null;

    // Each anonymous listener captures the target, so removing it keeps the button views from
    // holding the picker object after unbind.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
