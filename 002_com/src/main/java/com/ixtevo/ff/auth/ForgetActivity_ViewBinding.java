/*
 * Connects ForgetActivity to its inflated layout: each bound field is looked up by id and cast to
 * its declared type, and the five clickable views get listeners that call the matching activity
 * method. The clickable views are also kept in fields here, so unbind can detach their listeners,
 * and unbind nulls the activity's view fields afterwards. The captcha image and the separate
 * captcha button both call onGetImgCaptcha.
 */
package com.ixtevo.ff.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.BaseActivity_ViewBinding;

public class ForgetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetActivity target;

  private View sendSmsView;
  private View displayView;
  private View actionView;
  private View codeImageView;
  private View codeButtonView;

  /**
   * A required lookup throws if the id is missing or the view has the wrong type; the description
   * string names the field and method in that exception. DebouncingOnClickListener ignores further
   * clicks until the main loop has run again, so a quick double tap on send or reset reaches the
   * activity once.
   */
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobileView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onSmsClick'");
    target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
    sendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSmsClick();
      }
    });
    target.mSmsView = Utils.findRequiredViewAsType(source, R.id.sms, "field 'mSmsView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_display, "field 'ivDisplay' and method 'onDiaplayClick'");
    target.ivDisplay = Utils.castView(view, R.id.iv_display, "field 'ivDisplay'", ImageView.class);
    displayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDiaplayClick();
      }
    });
    target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tv_tip_invalid, "field 'tvInvalid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'attemptReset'");
    target.btnAction = view;
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attemptReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onGetImgCaptcha'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    codeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetImgCaptcha(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // ib_code has no activity field; only its view is kept here so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.ib_code, "method 'onGetImgCaptcha'");
    codeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetImgCaptcha(v);
      }
    });
  }

  /**
   * A second call throws, because target is nulled on the first one. The parent's unbind runs
   * last, after this class has released its own views and listeners.
   */
  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileView = null;
    target.tvSendSms = null;
    target.mSmsView = null;
    target.mPasswordView = null;
    target.ivDisplay = null;
    target.tvInvalid = null;
    target.btnAction = null;
    target.ivCode = null;
    target.etCode = null;

    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    displayView.setOnClickListener(null);
    displayView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    codeImageView.setOnClickListener(null);
    codeImageView = null;
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;

    super.unbind();
  }
}
