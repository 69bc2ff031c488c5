package com.ixtevo.ff.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.third.ThirdAuthService;
import com.ixtevo.ff.ui.base.BaseActivity2;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Screen that binds a phone number to the account and password passed in through newIntent. A code
 * is requested for the number first, then the number and code are submitted together.
 */
public class BindPhoneActivity extends BaseActivity2 {

    // UI references.
    @Bind(R.id.mobile)
    protected EditText mMobileView;

    @Bind(R.id.tv_send_code)
    protected TextView tvSendCode;

    @Bind(R.id.code)
    protected EditText mCodeView;

    private String account;

    private String password;

    Handler handler = new Handler();

    long lastSendTime = 0;

    /**
     * An invalid number only shows a hint and refocuses the field, so no code request is sent.
     */
    @OnClick(R.id.tv_send_code)
    protected void onCode() {
        String mobile = mMobileView.getText().toString().trim();
        if (!PhoneValidator.isValid(mobile)) {
            Snackbar.make(mMobileView, R.string.tip_invalid_phone, Snackbar.LENGTH_LONG).show();
            mMobileView.requestFocus();
        } else {
            requestCode(mobile);
        }
    }

    private void requestCode(String phone) {
        // The progress indicator is shown before the request starts. Both callbacks receive this
        // activity.
        showProgress(R.string.wait_please);
        RequestCodeSuccessCallback success = new RequestCodeSuccessCallback(this);
        RequestCodeErrorCallback error = new RequestCodeErrorCallback(this);
        // The "bind_phone" purpose string goes to the code service with the number.
        ThirdAuthService.sendCode(phone, "bind_phone")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success, error);
    }

    Runnable countdownTask = new CountdownRunnable(this);

    @OnClick(R.id.btn_action)
    protected void attemptReset() {

        // Store values at the time of the attempt.
        String mobile = mMobileView.getText().toString().trim();
        String code = mCodeView.getText().toString().trim();


        // Both checks always run, so both hints can be raised at once. The code check comes last,
        // so its field wins the focus when both fail. focusView is set whenever cancel is true.
        boolean cancel = false;
        View focusView = null;

        // Check for a valid phone number.
        if (TextUtils.isEmpty(mobile) || !PhoneValidator.isValid(mobile)) {
            Snackbar.make(mMobileView, R.string.tip_invalid_phone, Snackbar.LENGTH_LONG).show();
            focusView = mMobileView;
            cancel = true;
        }

        if (TextUtils.isEmpty(code)) {
            Snackbar.make(mCodeView, R.string.tip_code_invalid, Snackbar.LENGTH_LONG).show();
            focusView = mCodeView;
            cancel = true;
        }

        if (cancel) {
            // There was an error; focus the last form field with an error.
            focusView.requestFocus();
        } else {
            // account and password come from the intent extras read in onCreate. Either is null if
            // that extra was not supplied.
            bindPhone(mobile, code, account, password);
        }
    }

    private void bindPhone(String phone, String code, String account, String password) {
        BindPhoneSuccessCallback success = new BindPhoneSuccessCallback(this);
        BindPhoneErrorCallback error = new BindPhoneErrorCallback(this);
        ThirdAuthService.bindPhone(phone, code, account, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success, error);
    }

    /**
     * The extra keys must match those read in onCreate. quick is stored under "bind".
     */
    public static Intent newIntent(Context context, String account, String password, boolean quick) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("password", password);
        intent.putExtra("bind", quick);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bind_phone);

        // Set up the form.
        mCodeView.setImeOptions(mCodeView.getImeOptions() | EditorInfo.IME_ACTION_DONE);
        mCodeView.setOnEditorActionListener(new OnEditorActionListener(this));

        account = getIntent().getStringExtra("account");
        password = getIntent().getStringExtra("password");
    }
}
