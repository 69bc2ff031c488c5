/*
 * Binds the verification dialog's views and click handlers, then undoes that in unbind. The
 * constructor looks up each view in the inflated layout, and Butterknife throws if any id is
 * missing. It assigns the send-code label, the code input and the tip view to the dialog's fields.
 * It attaches debounced listeners that call getSmsCaptcha, onOkClick and onCancelClick. The three
 * clickable views are kept in fields so unbind can detach their listeners.
 */
package com.ixtevo.ff.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class LoginActivity$VerificationCodeDialog_ViewBinding implements Unbinder {
  private LoginActivity.VerificationCodeDialog target;

  private View viewSendCode;

  private View viewOk;

  private View viewCancel;

  public LoginActivity$VerificationCodeDialog_ViewBinding(final LoginActivity.VerificationCodeDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'getSmsCaptcha'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getSmsCaptcha(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  /**
   * Nulling target first makes a second call throw instead of running again. Removing the
   * listeners stops the views from holding the dialog.
   */
  @Override
  public void unbind() {
    LoginActivity.VerificationCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendCode = null;
    target.etCode = null;
    target.tvTip = null;

    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
