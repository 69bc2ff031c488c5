/*
 * Runs a form that binds a phone number. It checks the entered number, requests an SMS code,
 * counts down before another code may be requested, and finally sends the number and code together
 * with the password it received through the intent. Calls to ThirdAuthApi are observed on the main
 * thread, and their subscriptions are gathered in one CompositeDisposable that onDestroy clears
 * along with any pending countdown. The static nested callbacks each hold the activity and update
 * its views and the shared lastSendTime field. onCreate must read account and password before any
 * request can use them.
 */
package com.ixtevo.ff.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.third.ThirdAuthApi;
import com.ixtevo.ff.auth.third.ThirdAuthBeans;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.BaseActivity2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class BindPhoneActivity extends BaseActivity2 {

    // UI references.
    @BindView(R.id.mobile)
    protected EditText mMobileView;

    @BindView(R.id.tv_send_code)
    protected TextView tvSendCode;

    @BindView(R.id.code)
    protected EditText mCodeView;

    /**
     * Read from the "account" intent extra in onCreate, and null if the extra is missing.
     */
    private String account;

    /**
     * Read from the "password" intent extra in onCreate and passed with both the SMS request and
     * the bind request.
     */
    private String password;

    /**
     * This Handler is built while the activity is constructed, so it posts to the main thread,
     * where the countdown updates the send button.
     */
    Handler handler = new Handler();

    /**
     * Holds the time of the last successful code send in milliseconds. It stays 0 until the first
     * success, and CountdownRunnable measures the time elapsed since this value.
     */
    long lastSendTime = 0;

    /**
     * Every subscription is added here so that onDestroy can cancel requests still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @OnClick(R.id.tv_send_code)
    protected void onCode() {
        // The number is trimmed before it is checked. An invalid number only shows a snackbar and
        // moves focus back to the field, and no request is sent.
        String mobile = mMobileView.getText().toString().trim();
        if (!InputValidator.isValidPhone(mobile)) {
            Snackbar.make(mMobileView, R.string.tip_invalid_phone, Snackbar.LENGTH_LONG).show();
            mMobileView.requestFocus();
        } else {
            requestCode(mobile);
        }
    }

    protected void requestCode(String phone) {
        // The progress indicator is shown here, and both request-code callbacks dismiss it,
        // whether the request succeeds or fails.
        showProgress(R.string.wait_please);
        RequestCodeSuccessCallback success = new RequestCodeSuccessCallback(this);
        RequestCodeErrorCallback error = new RequestCodeErrorCallback(this);
        // The result is observed on the main thread because both callbacks change views and show
        // snackbars.
        disposables.add(ThirdAuthApi.sendSmsCode(phone, "bind_phone", password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success, error));
    }

    /**
     * One shared instance is used so that its repeated self-posting and the removeCallbacks call
     * in onDestroy refer to the same Runnable.
     */
    Runnable countdownTask = new CountdownRunnable(this);

    @OnClick(R.id.btn_action)
    protected void attemptReset() {

        // Store values at the time of the attempt.
        String mobile = mMobileView.getText().toString().trim();
        // Both fields are checked on every attempt, so both snackbars can appear together.
        String code = mCodeView.getText().toString().trim();


        boolean cancel = false;
        View focusView = null;

        // Check for a valid phone number.
        if (TextUtils.isEmpty(mobile) || !InputValidator.isValidPhone(mobile)) {
            // If both fields fail, for example an empty number and an empty code, focusView is
            // overwritten by the later code check, so focus goes to the code field.
            Snackbar.make(mMobileView, R.string.tip_invalid_phone, Snackbar.LENGTH_LONG).show();
            focusView = mMobileView;
            cancel = true;
        }

        if (TextUtils.isEmpty(code)) {
            Snackbar.make(mCodeView, R.string.tip_code_invalid, Snackbar.LENGTH_LONG).show();
            focusView = mCodeView;
            cancel = true;
        }

        // focusView is non-null here, because every branch that sets cancel also sets focusView.
        if (cancel) {
            // There was an error; focus the last form field with an error.
            focusView.requestFocus();
        } else {
            // This is reached only when the number is valid and the code is not empty.
            bindPhone(mobile, code, account, password);
        }
    }

    protected void bindPhone(String phone, String code, String account, String password) {
        BindPhoneSuccessCallback success = new BindPhoneSuccessCallback(this);
        BindPhoneErrorCallback error = new BindPhoneErrorCallback(this);
        // The success and error callbacks run on the main thread, and the subscription is tracked
        // so that onDestroy can cancel it.
        disposables.add(ThirdAuthApi.bindOtherMobile(phone, code, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success, error));
    }

    /**
     * Stores three extras, under the keys "account", "password" and "bind", and onCreate reads the
     * first two of them.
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
        // The OR on the line above adds the Done action to the existing IME options. Pressing Done
        // then reaches attemptReset through this listener.
        mCodeView.setOnEditorActionListener(new OnEditorActionListener(this));

        // The extras are read after setContentView. A missing extra gives null, which is later
        // passed to the API calls.
        account = getIntent().getStringExtra("account");
        password = getIntent().getStringExtra("password");
    }

    @Override
    protected void onDestroy() {
        // Clearing the disposables cancels pending requests so their callbacks cannot reach a
        // destroyed activity. Removing the callbacks stops the countdown from posting itself
        // again.
        disposables.clear();
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    /**
     * Handles the server's answer to the code request. Only status 0 counts as a sent code, and
     * any other status shows the server's error message, or a default text when it has none.
     */
    static class RequestCodeSuccessCallback implements Consumer<CommonResponse> {
        private final BindPhoneActivity activity;

        RequestCodeSuccessCallback(BindPhoneActivity activity) {
            this.activity = activity;
        }

        @Override
        public void accept(CommonResponse response) {
            activity.dismissProgress();
            if (response.getStatus() == 0) {
                // The send button stays off until the countdown reaches zero.
                activity.tvSendCode.setEnabled(false);
                // The send time is recorded before the countdown is posted, so the first run shows
                // 60 seconds left.
                activity.lastSendTime = System.currentTimeMillis();
                activity.handler.post(activity.countdownTask);
            } else {
                String msg = ResponseBeans.error(response, activity.getString(R.string.tip_sms_send_error));
                Snackbar.make(activity.mMobileView, msg, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called when the request stream fails rather than returning a response, and it shows a
     * generic send-error message.
     */
    static class RequestCodeErrorCallback implements Consumer<Throwable> {
        private final BindPhoneActivity activity;

        RequestCodeErrorCallback(BindPhoneActivity activity) {
            this.activity = activity;
        }

        @Override
        public void accept(Throwable e) {
            activity.dismissProgress();
            Snackbar.make(activity.mMobileView, R.string.tip_sms_send_error, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the seconds left of the 60-second wait before another code may be requested.
     */
    static class CountdownRunnable implements Runnable {
        private final BindPhoneActivity activity;

        CountdownRunnable(BindPhoneActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Integer division rounds the elapsed seconds down. For example, 12,700 ms gives 12 s,
            // and 60 − 12 = 48 is shown. Once 60,000 ms have passed, the result is 0 and the else
            // branch runs.
            long countdown = 60 - (System.currentTimeMillis() - activity.lastSendTime) / 1000;
            if (countdown > 0) {
                activity.tvSendCode.setText(activity.getString(R.string.action_resend_code1, countdown));
                // The countdown is polled every 500 ms, so the label changes within half a second
                // of each full second passing.
                activity.handler.postDelayed(this, 500);
            } else {
                activity.tvSendCode.setText(R.string.action_resend_code);
                activity.tvSendCode.setEnabled(true);
            }
        }
    }

    /**
     * A bound phone comes back with the session's auth data, which is saved as a login.
     */
    static class BindPhoneSuccessCallback implements Consumer<ThirdAuthBeans.Response> {
        private final BindPhoneActivity activity;

        BindPhoneSuccessCallback(BindPhoneActivity activity) {
            this.activity = activity;
        }

        @Override
        public void accept(ThirdAuthBeans.Response response) {
            // Both a status of 0 and non-null data are required. Anything else shows the server's
            // error message or the unknown-login-error text.
            if (response.getStatus() == 0 && response.getData() != null) {
                // The session login is saved before finish, so the next screen already sees the
                // new session.
                SessionManager.login(response.getData());
                activity.finish();
            } else {
                String msg = ResponseBeans.error(response, activity.getString(R.string.login_error_unknown));
                Snackbar.make(activity.mCodeView, msg, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    static class BindPhoneErrorCallback implements Consumer<Throwable> {
        private final BindPhoneActivity activity;

        BindPhoneErrorCallback(BindPhoneActivity activity) {
            this.activity = activity;
        }

        @Override
        public void accept(Throwable e) {
            activity.dismissProgress();
            // Any stream failure of the bind call is reported with the same check-network message.
            Snackbar.make(activity.mCodeView, R.string.tip_check_network_first, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true for the Done action so the event counts as handled. Any other action returns
     * false and keeps the default editor behaviour.
     */
    static class OnEditorActionListener implements TextView.OnEditorActionListener {
        private final BindPhoneActivity activity;

        OnEditorActionListener(BindPhoneActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
            if (id == EditorInfo.IME_ACTION_DONE) {
                activity.attemptReset();
                return true;
            }
            return false;
        }
    }
}
