/*
 * Finds the bind-phone screen's views in the inflated layout, stores them in BindPhoneActivity's
 * fields and routes two clicks to its onCode and attemptReset methods; unbind() takes all of this
 * back and then hands over to the base binding.
 */
package com.ixtevo.ff.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.BaseActivity_ViewBinding;

/**
 * Binds the bind-phone screen's views and click handlers, in place of the older
 * BindPhoneActivity$$ViewBinder.
 */
public class BindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BindPhoneActivity target;

    private View sendCodeView;
    private View actionView;

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        // The base binding runs first, so the parent's views are bound before this screen's.
        super(target, source);

        this.target = target;

        target.mMobileView = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobileView'", EditText.class);
        // findRequiredView throws when the id is absent; the quoted text names the field and
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onCode'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        sendCodeView = view;
        // DebouncingOnClickListener drops a click that comes in before the previous one is
        // handled, so a quick double tap calls onCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCode();
            }
        });
        target.mCodeView = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeView'", EditText.class);
        actionView = Utils.findRequiredView(source, R.id.btn_action, "method 'attemptReset'");
        actionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.attemptReset();
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // Calling unbind() twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMobileView = null;
        target.tvSendCode = null;
        target.mCodeView = null;

        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        actionView.setOnClickListener(null);
        actionView = null;

        // The parent's bindings are released last, the reverse of the constructor.
        super.unbind();
    }
}
