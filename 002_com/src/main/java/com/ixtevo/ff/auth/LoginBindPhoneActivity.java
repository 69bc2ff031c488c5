/*
 * Overrides BindPhoneActivity's two request hooks to call ThirdAuthApi with the dba token from the
 * launching intent: requestCode asks for an SMS code, and bindPhone binds the phone and on success
 * hands the returned auth data to ThirdLoginFlow. Each call shows a progress dialog, delivers its
 * result on the main thread and is cut off when the activity is destroyed.
 */
package com.ixtevo.ff.auth;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.third.ThirdAuthApi;
import com.ixtevo.ff.auth.third.ThirdAuthBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.storage.OwnerStorage;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * The bind-phone screen for an account login that the server answered with 20001: the phone is
 * bound to the account its dba token names, and that account is then logged in.
 */
public class LoginBindPhoneActivity extends BindPhoneActivity {

    /**
     * The bind flag is passed on to ThirdLoginFlow after a successful bind.
     */
    public static Intent createIntent(Context context, String dbaToken, boolean bind) {
        Intent intent = new Intent(context, LoginBindPhoneActivity.class);
        intent.putExtra("dba_token", dbaToken);
        intent.putExtra("bind", bind);
        return intent;
    }

    @Override
    protected void requestCode(String phone) {
        showProgress(R.string.wait_please);
        // Success and failure go to the shared code callbacks, which are given this activity.
        ThirdAuthApi.sendBindPhoneCode(phone, getIntent().getStringExtra("dba_token"))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new RequestCodeSuccessCallback(this), new RequestCodeErrorCallback(this));
    }

    @Override
    protected void bindPhone(String phone, String code, String account, String password) {
        showProgress(R.string.wait_please);
        Consumer<ThirdAuthBeans.Response> observer = new Consumer<ThirdAuthBeans.Response>() {
            @Override
            public void accept(ThirdAuthBeans.Response response) {
                // Only status 0 with data counts as success; that path does not dismiss the
                // progress dialog.
                if (response.getStatus() == 0 && response.getData() != null) {
                    ThirdLoginFlow.start(LoginBindPhoneActivity.this, response.getData(),
                            getIntent().getBooleanExtra("bind", false));
                    // Stored after the login flow starts, as the string form of 53.
                    OwnerStorage.putString("account_type", String.valueOf(53));
                    return;
                }
                dismissProgress();
                // The second argument is the default text handed to ResponseBeans.error; the
                // Snackbar is anchored on the code field.
                String msg = ResponseBeans.error(response, getString(R.string.login_error_unknown));
                Snackbar.make(mCodeView, msg, Snackbar.LENGTH_LONG).show();
            }
        };
        // Thrown errors from the bind request go to BindPhoneErrorCallback.
        ThirdAuthApi.bindAccount(phone, code, getIntent().getStringExtra("dba_token"))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer, new BindPhoneErrorCallback(this));
    }
}
