/*
 * Binds the registration layout to a RegistActivity: five input and display views become fields,
 * and five clickable views are wired to handler methods. The login and agreement buttons get only
 * a click handler and no field on the activity, so this binding holds the only reference to them.
 * unbind clears the activity's fields, removes every listener and then calls the base unbind. It
 * throws if it is called before the constructor has bound anything or called a second time. All
 * lookups are required, so a missing id or a wrong view type throws in the constructor.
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

public class RegistActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind. unbind uses null to detect a second call.
     */
    private RegistActivity target;

    /**
     * These five fields are the views that carry listeners. They are kept here because unbind must
     * reach them after the activity's fields are nulled, and two of them have no activity field at
     * all.
     */
    private View sendCodeView;
    private View displayView;
    private View registerView;
    private View loginView;
    private View agreementView;

    public RegistActivity_ViewBinding(final RegistActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mMobileView = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobileView'", EditText.class);

        View view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onCodeClick'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCodeClick();
            }
        });

        // The code field is bound to the et_code id.
        target.mCodeView = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeView'", EditText.class);
        target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", EditText.class);

        View view1 = Utils.findRequiredView(source, R.id.iv_display, "field 'ivDisplay' and method 'onDiaplayClick'");
        target.ivDisplay = Utils.castView(view1, R.id.iv_display, "field 'ivDisplay'", ImageView.class);
        displayView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDiaplayClick();
            }
        });

        // The invitation field is bound with no handler. Its text is read only by the activity.
        target.etInvitation = Utils.findRequiredViewAsType(source, R.id.et_invitation, "field 'etInvitation'", EditText.class);

        View view2 = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'attemptRegister'");
        // btnRegister is stored as a plain View without a type check.
        target.btnRegister = view2;
        registerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.attemptRegister();
            }
        });

        target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tv_tip_invalid, "field 'tvInvalid'", TextView.class);

        // Only a handler is bound here, so the description names just the method, and loginView is
        // the only reference kept to this button.
        View view3 = Utils.findRequiredView(source, R.id.btn_login, "method 'onLogin'");
        loginView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogin();
            }
        });

        // The agreement button is bound the same way, with a handler and no field.
        View view4 = Utils.findRequiredView(source, R.id.btn_agreement, "method 'onAgreementClick'");
        agreementView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreementClick();
            }
        });
    }

    @Override
    public void unbind() {
        RegistActivity target = this.target;
        // Calling unbind twice, or after the bindings are cleared, throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mMobileView = null;
        target.tvSendCode = null;
        target.mCodeView = null;
        target.mPasswordView = null;
        target.ivDisplay = null;
        target.etInvitation = null;
        target.btnRegister = null;
        target.tvInvalid = null;

        // Every listener is detached so a click after unbind cannot reach the finished activity.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;

        displayView.setOnClickListener(null);
        displayView = null;

        registerView.setOnClickListener(null);
        registerView = null;

        loginView.setOnClickListener(null);
        loginView = null;

        agreementView.setOnClickListener(null);
        agreementView = null;

        // Base-class bindings are cleared last.
        super.unbind();
    }
}
