/*
 * Runs registration in two requests: the send-code click checks the phone and asks ThirdAuthApi
 * for a "reg" SMS code, which starts a 60-second resend countdown, and the register click checks
 * phone, password and code before calling registerWithAccount. On success the returned auth data
 * goes to ThirdLoginFlow as after a login, and the account type is stored. The screen can also
 * switch to LoginActivity with the typed phone, or open the service agreement page.
 */
package com.ixtevo.ff.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.third.ThirdAuthApi;
import com.ixtevo.ff.auth.third.ThirdAuthBeans;
import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.storage.OwnerStorage;
import com.ixtevo.ff.ui.BaseActivity2;
import com.ixtevo.ff.ui.BrowserTitleActivity;
import com.ixtevo.ff.util.NetworkUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Registration with a phone number, an SMS code and a password (and an optional inviter); a
 * registered account is logged in at once.
 */
public class RegistActivity extends BaseActivity2 {

    @BindView(R.id.mobile)
    protected EditText mMobileView;
    @BindView(R.id.tv_send_code)
    protected TextView tvSendCode;
    @BindView(R.id.et_code)
    protected EditText mCodeView;
    @BindView(R.id.password)
    protected EditText mPasswordView;
    @BindView(R.id.iv_display)
    protected ImageView ivDisplay;
    @BindView(R.id.et_invitation)
    protected EditText etInvitation;
    @BindView(R.id.btn_register)
    protected View btnRegister;
    @BindView(R.id.tv_tip_invalid)
    protected TextView tvInvalid;

    /**
     * False while the password is masked; onDiaplayClick flips it.
     */
    private boolean passwordVisible;
    private Handler handler = new Handler();
    /**
     * Set when a code request succeeds; the countdown runs from this time.
     */
    private long lastSmsTime = 0;
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Seconds left of 60, cut to whole seconds: 59,900 ms elapsed gives 59, so 1 is shown;
            // at 60,000 ms it is 0 and the button comes back.
            long countdown = 60 - (System.currentTimeMillis() - lastSmsTime) / 1000;
            if (countdown > 0) {
                tvSendCode.setText(getString(R.string.action_resend_code1, countdown));
                // Reposts itself every 500 ms until time is up; onDestroy removes any pending
                // post.
                handler.postDelayed(this, 500);
            } else {
                tvSendCode.setText(R.string.action_resend_code);
                tvSendCode.setEnabled(true);
            }
        }
    };

    /**
     * Same extras as the login screen: "mobile" prefills the phone, "bind" goes on to the login
     * flow.
     */
    public static Intent createIntent(Context context, String mobile, boolean bind) {
        Intent intent = new Intent(context, RegistActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("bind", bind);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // A missing "mobile" extra gives null, which leaves the field empty.
        mMobileView.setText(getIntent().getStringExtra("mobile"));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    private void showError(String msg) {
        tvInvalid.setText(msg);
        tvInvalid.setTextColor(ContextCompat.getColor(this, R.color.font_ff6060_raw));
    }

    @OnClick(R.id.tv_send_code)
    protected void onCodeClick() {
        String phone = mMobileView.getText().toString().trim();
        // The password is read here and sent with the code request without being validated.
        String password = mPasswordView.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !InputValidator.isValidPhone(phone)) {
            showError(getString(R.string.tip_invalid_phone));
            mMobileView.requestFocus();
            return;
        }
        showProgress(R.string.wait_please);
        Consumer<CommonResponse> observer = new Consumer<CommonResponse>() {
            @Override
            public void accept(CommonResponse response) {
                dismissProgress();
                if (response.getStatus() == 0) {
                    tvSendCode.setEnabled(false);
                    lastSmsTime = System.currentTimeMillis();
                    // The button stays disabled until the countdown ends, so this screen asks for
                    // at most one code per 60 seconds.
                    handler.post(countdownRunnable);
                } else {
                    showError(ResponseBeans.error(response, getString(R.string.tip_sms_send_error)));
                }
            }
        };
        Consumer<Throwable> errorObserver = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                dismissProgress();
                // Thrown errors show the send-failure text when the network is up, else the
                // check-network prompt.
                showError(getString(NetworkUtils.isNetworkAvailable(RegistActivity.this)
                        ? R.string.tip_sms_send_error : R.string.tip_check_network_first));
            }
        };
        ThirdAuthApi.sendSmsCode(phone, "reg", password)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer, errorObserver);
    }

    /**
     * Checks phone, password and code in that order and shows only the first failure.
     */
    @OnClick(R.id.btn_register)
    protected void attemptRegister() {
        String mobile = mMobileView.getText().toString().trim();
        String code = mCodeView.getText().toString().trim();
        String password = mPasswordView.getText().toString().trim();
        // The invitation is optional and is sent even when empty.
        String invitation = etInvitation.getText().toString().trim();

        View focusView = null;
        if (TextUtils.isEmpty(mobile) || !InputValidator.isValidPhone(mobile)) {
            showError(getString(R.string.tip_invalid_phone));
            focusView = mMobileView;
        } else if (TextUtils.isEmpty(password) || !InputValidator.isValidPassword(password)) {
            showError(getString(R.string.tip_invalid_password2));
            focusView = mPasswordView;
        } else if (TextUtils.isEmpty(code)) {
            showError(getString(R.string.tip_sms_invalid));
            focusView = mCodeView;
        }
        // Only the first failing field is reported and focused; nothing is sent.
        if (focusView != null) {
            focusView.requestFocus();
            return;
        }

        // Disabled for the whole request so a second tap cannot start another registration; both
        // callbacks enable it again.
        btnRegister.setEnabled(false);
        showLoading(R.string.wait_please);
        Consumer<ThirdAuthBeans.Response> observer = new Consumer<ThirdAuthBeans.Response>() {
            @Override
            public void accept(ThirdAuthBeans.Response response) {
                btnRegister.setEnabled(true);
                // Status 0 without data falls through to the error text; the bind flag defaults to
                // true here, as in onLogin.
                if (response.getStatus() == 0 && response.getData() != null) {
                    // The new account is logged in like an account login.
                    ThirdLoginFlow.start(RegistActivity.this, response.getData(),
                            getIntent().getBooleanExtra("bind", true));
                    // Stored after the flow starts; the loading view stays up on this path, while
                    // the failure paths hide it.
                    OwnerStorage.putString("account_type", String.valueOf(53));
                    return;
                }
                hideLoading();
                showError(ResponseBeans.error(response, getString(R.string.login_error_unknown)));
            }
        };
        Consumer<Throwable> errorObserver = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                hideLoading();
                btnRegister.setEnabled(true);
                showError(getString(NetworkUtils.isNetworkAvailable(RegistActivity.this)
                        ? R.string.login_error_unknown : R.string.tip_check_network_first));
            }
        };
        ThirdAuthApi.registerWithAccount(mobile, code, password, invitation)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer, errorObserver);
    }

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
        mPasswordView.setSelection(mPasswordView.getText().length());
    }

    @OnClick(R.id.btn_login)
    protected void onLogin() {
        // Hands the typed phone and the bind flag to the login screen, then finishes this one so
        // Back does not return to registration.
        startActivity(LoginActivity.createIntent(this, mMobileView.getText().toString().trim(),
                getIntent().getBooleanExtra("bind", true)));
        finish();
    }

    @OnClick(R.id.btn_agreement)
    protected void onAgreementClick() {
        // The agreement page's URL comes from the "SERVICE_URL" config entry, shown with an empty
        // title.
        BrowserTitleActivity.start(this, "", AppConfig.getString("SERVICE_URL"), 0);
    }
}
