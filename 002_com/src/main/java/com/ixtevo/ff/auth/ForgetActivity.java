/*
 * Runs the forgotten-password screen: it loads an image captcha, checks phone, captcha and
 * password before asking for a reset SMS, then checks phone, password and SMS code before
 * submitting the new password. The captcha's session key is kept in a field and sent with both
 * server calls, and each failed SMS or reset call clears the typed captcha and loads a new one. A
 * successful SMS request starts a 60-second countdown on a main-thread handler that keeps the send
 * button disabled until it ends. One text view is both the gray password hint and the red error
 * line, and any edit to the phone, password or SMS field restores the hint. A successful reset
 * opens the login screen and closes this one.
 */
package com.ixtevo.ff.auth;

import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.third.ThirdAuthApi;
import com.ixtevo.ff.auth.third.ThirdAuthBeans;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.ui.BaseActivity2;
import com.ixtevo.ff.util.NetworkUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ForgetActivity extends BaseActivity2 {

  @BindView(R.id.mobile)
  protected EditText mMobileView;

  @BindView(R.id.tv_send_sms)
  protected TextView tvSendSms;

  @BindView(R.id.sms)
  protected EditText mSmsView;

  @BindView(R.id.password)
  protected EditText mPasswordView;

  @BindView(R.id.iv_display)
  protected ImageView ivDisplay;

  @BindView(R.id.tv_tip_invalid)
  protected TextView tvInvalid;

  @BindView(R.id.btn_action)
  protected View btnAction;

  @BindView(R.id.iv_code)
  protected ImageView ivCode;

  @BindView(R.id.et_code)
  protected EditText etCode;

  /**
   * Session key and image URL of the latest captcha that came back with both values non-empty; a
   * failed fetch leaves the earlier pair in place.
   */
  private String sessionKey;
  private String imageUrl;

  /**
   * Whether the password field currently shows plain text; the eye icon flips it.
   */
  private boolean passwordVisible;

  private Handler handler = new Handler();
  /**
   * Time of the last accepted SMS request in epoch milliseconds; the countdown is measured from
   * it.
   */
  private long lastSmsTime = 0;
  /**
   * Re-posts itself every 500 ms while time is left, so the label is never more than half a second
   * behind. Example: 12.3 s after the request, integer division gives 12 elapsed seconds and the
   * label shows 48; at 60 s or later it shows the resend text and enables the button again.
   */
  private Runnable countdownRunnable = new Runnable() {
    @Override
    public void run() {
      long countdown = 60 - (System.currentTimeMillis() - lastSmsTime) / 1000;
      if (countdown > 0) {
        tvSendSms.setText(getString(R.string.action_resend_code1, countdown));
        handler.postDelayed(this, 500);
      } else {
        tvSendSms.setText(R.string.action_resend_code);
        tvSendSms.setEnabled(true);
      }
    }
  };

  /**
   * The mobile extra fills the phone field, and the bind flag is passed on to the login screen
   * after a successful reset; if the flag is missing it counts as true.
   */
  public static Intent createIntent(Context context, String mobile, boolean bind) {
    Intent intent = new Intent(context, ForgetActivity.class);
    intent.putExtra("mobile", mobile);
    intent.putExtra("bind", bind);
    return intent;
  }

  /**
   * Results are handled on the main thread and dropped once the activity is destroyed. The stored
   * pair is replaced and the image shown only when the status is 0 and both session key and image
   * URL are non-empty; any other result writes a send-error message to the tip line.
   */
  private void loadCaptcha() {
    Consumer<GenericsBeans.BaseResponse<ThirdAuthBeans.ImgCaptcha>> observer =
        new Consumer<GenericsBeans.BaseResponse<ThirdAuthBeans.ImgCaptcha>>() {

      @Override
      public void accept(GenericsBeans.BaseResponse<ThirdAuthBeans.ImgCaptcha> response) {
        dismissProgress();
        if (response.getStatus() == 0 && response.getData() != null) {
          ThirdAuthBeans.ImgCaptcha captcha = response.getData();
          if (!TextUtils.isEmpty(captcha.getSessionKey()) && !TextUtils.isEmpty(
              captcha.getImgUrl())) {
            sessionKey = captcha.getSessionKey();
            imageUrl = captcha.getImgUrl();
            showCaptchaImage();
          } else {
            showError(getString(R.string.tip_code_send_error));
          }
        } else {
          showError(ResponseBeans.error(response, getString(R.string.tip_code_send_error)));
        }
      }
    };

    Consumer<Throwable> errorObserver = new Consumer<Throwable>() {
      @Override
      public void accept(Throwable e) {
        String msg = getString(R.string.tip_code_send_error);
        showError(msg);
      }
    };

    ThirdAuthApi.fetchImgCaptcha()
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(observer, errorObserver);
  }

  /**
   * Asks the server to text a reset code, sending the phone, the password, the current captcha
   * session key and the typed captcha text.
   */
  private void sendSms(String phone, String password, String code) {
    showProgress(R.string.wait_please);

    Consumer<CommonResponse> observer = new Consumer<CommonResponse>() {
      @Override
      public void accept(CommonResponse response) throws Exception {
        dismissProgress();
        // On status 0 the send button is locked and the countdown starts from now; handler.post
        // runs the first tick on a later main-loop pass.
        if (response.getStatus() == 0) {
          tvSendSms.setEnabled(false);
          lastSmsTime = System.currentTimeMillis();
          handler.post(countdownRunnable);
        } else {
          // Status 20013 uses the password-hint text as the default message passed to
          // ResponseBeans.error; any other failure status uses the SMS send error.
          String msg = response.getStatus() == 20013
              ? ResponseBeans.error(response, getString(R.string.tip_invalid_password2))
              : ResponseBeans.error(response, getString(R.string.tip_sms_send_error));

          // A rejected request throws away the typed captcha and loads a new one, so the next try
          // pairs fresh text with a fresh session key.
          refreshCaptcha();
          showError(msg);
        }
      }
    };

    Consumer<Throwable> errorObserver = new Consumer<Throwable>() {
      @Override
      public void accept(Throwable e) {
        dismissProgress();
        tvSendSms.setText(R.string.action_resend_code);
        String msg = getString(R.string.tip_sms_send_error);
        // When no network is available, the message asks the user to check the connection instead.
        if (!NetworkUtils.isNetworkAvailable(ForgetActivity.this)) {
          msg = getString(R.string.tip_check_network_first);
        }
        showError(msg);
        refreshCaptcha();
      }
    };

    ThirdAuthApi.sendResetPwdSms(phone, password, sessionKey, code)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(observer, errorObserver);
  }

  /**
   * The typed captcha is cleared before the load starts, so the input never holds text that
   * belongs to the image being replaced.
   */
  private void refreshCaptcha() {
    etCode.setText("");
    loadCaptcha();
  }

  /**
   * Writes the message into the tip line in red; clearError later puts back the gray hint.
   */
  private void showError(String msg) {
    tvInvalid.setText(msg);
    tvInvalid.setTextColor(ContextCompat.getColor(this, R.color.font_ff6060_raw));
  }

  /**
   * Submits the new password along with the SMS code and the session key from the last successful
   * captcha load.
   */
  private void resetPassword(String mobile, String code, String newPassword) {
    showProgress(R.string.wait_please);
    Consumer<CommonResponse> observer = new Consumer<CommonResponse>() {
      @Override
      public void accept(CommonResponse response) {
        dismissProgress();

        if (response.getStatus() == 0) {
          // The login screen receives the phone field's current text, not the trimmed value passed
          // in, plus the bind flag this screen was started with.
          boolean bind = getIntent().getBooleanExtra("bind", true);
          Intent intent = LoginActivity.createIntent(ForgetActivity.this,
              mMobileView.getText().toString(), bind);
          startActivity(intent);
          // Finishing takes this screen off the back stack, so pressing back on the login screen
          // does not return here.
          finish();
        } else {
          refreshCaptcha();
          String msg = ResponseBeans.error(response, getString(R.string.forget_change_password_failed));
          showError(msg);
        }
      }
    };

    Consumer<Throwable> errorObserver = new Consumer<Throwable>() {
      @Override
      public void accept(Throwable e) {
        dismissProgress();

        String msg = getString(R.string.forget_change_password_failed);
        if (!NetworkUtils.isNetworkAvailable(ForgetActivity.this)) {
          msg = getString(R.string.tip_check_network_first);
        }
        showError(msg);
        refreshCaptcha();
      }
    };

    ThirdAuthApi.resetPassword(mobile, code, newPassword, sessionKey)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(observer, errorObserver);
  }

  /**
   * Both Glide caches are skipped, so the captcha image is always fetched again, even when a URL
   * repeats; a failed load shows the default code drawable.
   */
  private void showCaptchaImage() {
    Glide.with(this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
        .error(R.drawable.code_normal).into(ivCode);
  }

  private void clearError() {
    tvInvalid.setText(R.string.tip_invalid_password2);
    tvInvalid.setTextColor(ContextCompat.getColor(this, R.color.font_777777));
  }

  /**
   * Checks the phone, then the password, then the SMS code. Each later check runs only if the
   * earlier ones passed, so the error shown and the field focused belong to the first failure.
   * Example: a bad phone and an empty code show only the phone error and focus the phone field.
   */
  @OnClick(R.id.btn_action)
  protected void attemptReset() {
    clearError();

    // Store values at the time of the reset attempt.
    String mobile = mMobileView.getText()
        .toString()
        .trim();
    String code = mSmsView.getText()
        .toString()
        .trim();

    String password = mPasswordView.getText()
        .toString()
        .trim();

    boolean cancel = false;
    View focusView = null;

    if (TextUtils.isEmpty(mobile) || !InputValidator.isValidPhone(mobile)) {
      showError(getString(R.string.tip_invalid_phone));
      focusView = mMobileView;
      cancel = true;
    }

    if (!cancel && (TextUtils.isEmpty(password) || !InputValidator.isValidPassword(password))) {
      showError(getString(R.string.tip_invalid_password2));
      focusView = mPasswordView;
      cancel = true;
    }

    if (!cancel && TextUtils.isEmpty(code)) {
      showError(getString(R.string.tip_sms_invalid));
      focusView = mSmsView;
      cancel = true;
    }

    if (cancel) {
      // There was an error; don't attempt the reset and focus the first
      // form field with an error.
      focusView.requestFocus();
    } else {
      resetPassword(mobile, code, password);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forget);
    int passwordOption =
        mPasswordView.getImeOptions() | EditorInfo.IME_ACTION_DONE | EditorInfo.IME_ACTION_DONE;
    mPasswordView.setImeOptions(passwordOption);
    // Pressing done on the keyboard in the password field runs the same checks as the action
    // button and consumes the event; other actions are not handled here.
    mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_DONE) {
          attemptReset();
          return true;
        }
        return false;
      }
    });
    // Attached to the SMS code, password and phone fields only; the captcha input has no watcher.
    TextWatcher textChecker = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        clearError();
      }
    };
    mSmsView.addTextChangedListener(textChecker);
    mPasswordView.addTextChangedListener(textChecker);
    mMobileView.addTextChangedListener(textChecker);
    // Fills in the phone from the intent; the watchers are already attached, so this also calls
    // clearError.
    mMobileView.setText(getIntent().getStringExtra("mobile"));

    // Loads the first captcha when the screen opens.
    refreshCaptcha();
  }

  @Override
  protected void onDestroy() {
    // Removes a pending countdown tick so it cannot update the send button after the activity is
    // destroyed.
    handler.removeCallbacks(countdownRunnable);
    super.onDestroy();
  }

  /**
   * Swaps the eye icon and the password transformation, then moves the cursor back to the end of
   * the text.
   */
  @OnClick(R.id.iv_display)
  protected void onDiaplayClick() {
    if (!passwordVisible) {
      ivDisplay.setImageResource(R.drawable.login_visible);
      mPasswordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      ivDisplay.setImageResource(R.drawable.login_invisible);
      mPasswordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    passwordVisible = !passwordVisible;
    mPasswordView.setSelection(mPasswordView.getText()
        .toString()
        .length());
  }

  /**
   * Both the captcha image and its separate button clear the typed captcha and load a new one.
   */
  @OnClick({R.id.iv_code, R.id.ib_code}) void onGetImgCaptcha(View v) {
    refreshCaptcha();
  }

  /**
   * Checks the phone, then the image captcha, then the password. This is a different order and a
   * different code field from attemptReset, which checks the SMS code.
   */
  @OnClick(R.id.tv_send_sms)
  protected void onSmsClick() {
    clearError();

    View focusView = null;
    boolean cancel = false;

    // Store values at the time of the SMS request.
    String phone = mMobileView.getText()
        .toString()
        .trim();
    String password = mPasswordView.getText()
        .toString()
        .trim();
    String code = etCode.getText()
        .toString()
        .trim();

    if (TextUtils.isEmpty(phone) || !InputValidator.isValidPhone(phone)) {
      showError(getString(R.string.tip_invalid_phone));
      focusView = mMobileView;
      cancel = true;
    }

    if (!cancel && TextUtils.isEmpty(code)) {
      showError(getString(R.string.prompt_code));
      focusView = etCode;
      cancel = true;
    }

    if (!cancel && (TextUtils.isEmpty(password) || !InputValidator.isValidPassword(password))) {
      showError(getString(R.string.tip_invalid_password2));
      focusView = mPasswordView;
      cancel = true;
    }

    // The focus request is posted on a new main-thread handler with a 1 ms delay, so it runs after
    // this click handler has returned.
    if (cancel) {
      final View focusTarget = focusView;
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          focusTarget.requestFocus();
        }
      }, 1);
    } else {
      sendSms(phone, password, code);
    }
  }
}
