/*
 * Connects LoginActivity to its layout: five views go into the activity's fields and six views get
 * click handlers calling its login, third-party login, register, forgotten-password and
 * password-display methods. Each clickable view is also kept here so unbind() can remove its
 * listener and release the activity.
 */
package com.ixtevo.ff.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.BaseActivity_ViewBinding;

/**
 * Binds the login screen's views and click handlers and clears them again in unbind().
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginActivity target;

    private View displayView;
    private View loginView;
    private View wechatView;
    private View qqView;
    private View registerView;
    private View forgetView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        // The base class binds its views before this subclass adds the login screen's.
        super(target, source);

        this.target = target;

        target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", EditText.class);
        // One lookup serves both the ivDisplay field and the click target; castView checks it is
        // an ImageView, while btnLoin and loginWechat stay plain Views.
        displayView = Utils.findRequiredView(source, R.id.iv_display, "field 'ivDisplay' and method 'onDiaplayClick'");
        target.ivDisplay = Utils.castView(displayView, R.id.iv_display, "field 'ivDisplay'", ImageView.class);
        displayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDiaplayClick();
            }
        });
        loginView = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLoin' and method 'attemptLogin'");
        target.btnLoin = loginView;
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.attemptLogin();
            }
        });
        wechatView = Utils.findRequiredView(source, R.id.btn_login_wechat, "field 'loginWechat' and method 'onLoginWchat'");
        target.loginWechat = wechatView;
        wechatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The two third-party handlers receive the clicked view; the other handlers take
                // no argument.
                target.onLoginWchat(p0);
            }
        });
        // The account field is bound to the view with id R.id.mobile.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'etAccount'", EditText.class);
        // qqView, registerView and forgetView have no field in the activity; only this binding
        // holds them, for unbind().
        qqView = Utils.findRequiredView(source, R.id.btn_login_qq, "method 'onLoginQQ'");
        qqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginQQ(p0);
            }
        });
        registerView = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegisterClick'");
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterClick();
            }
        });
        forgetView = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onFortet_password'");
        forgetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFortet_password();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Calling unbind() twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPasswordView = null;
        target.ivDisplay = null;
        target.btnLoin = null;
        target.loginWechat = null;
        target.etAccount = null;

        // Each of the six views got a listener in the constructor, so none is null here.
        for (View view : new View[]{displayView, loginView, wechatView, qqView, registerView, forgetView}) {
            view.setOnClickListener(null);
        }
        // Drops the references so this binding no longer keeps the old views reachable.
        displayView = loginView = wechatView = qqView = registerView = forgetView = null;

        // Base-class bindings are released last, the reverse of the constructor.
        super.unbind();
    }
}
