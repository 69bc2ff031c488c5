/*
 * Binds views in the rebind-phone layout to fields on a RebindPhoneActivity and routes three
 * clickable views to its handlers. The constructor does the binding and unbind undoes it, so the
 * two must run in that order, and unbind only once. Each lookup is required: Butterknife's Utils
 * throws if an id is missing or has the wrong type, so a layout change that drops a view fails at
 * bind time, not at first use. Clicks go through DebouncingOnClickListener, which drops rapid
 * repeat clicks before they reach the activity.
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

public class RebindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held so unbind can null the activity's fields. A null value means the binding has already
     * been cleared.
     */
    private RebindPhoneActivity target;

    /**
     * The clickable views are also kept here because unbind nulls the activity's fields before it
     * removes the listeners, and needs its own references to reach them.
     */
    private View sendCodeView;
    private View displayView;
    private View actionView;

    public RebindPhoneActivity_ViewBinding(final RebindPhoneActivity target, View source) {
        // The base binding handles the fields it declares. Its unbind runs last, at the end of
        // this class's unbind.
        super(target, source);

        this.target = target;

        target.mMobileView = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobileView'", EditText.class);

        // The description string names both the field and the handler. Butterknife puts it in the
        // exception message when the view is missing.
        View view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onCodeClick'");
        // castView checks that the view is a TextView and throws otherwise.
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCodeClick();
            }
        });

        target.mCodeView = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeView'", EditText.class);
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

        target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tv_tip_invalid, "field 'tvInvalid'", TextView.class);

        View view2 = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'attemptReset'");
        // btnAction is stored as a plain View, with no cast, so the layout may use any view type
        // for it.
        target.btnAction = view2;
        actionView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.attemptReset();
            }
        });
    }

    @Override
    public void unbind() {
        RebindPhoneActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mMobileView = null;
        target.tvSendCode = null;
        target.mCodeView = null;
        target.mPasswordView = null;
        target.ivDisplay = null;
        target.tvInvalid = null;
        target.btnAction = null;

        // Listeners are removed so these views no longer call into the activity once it is
        // unbound.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;

        displayView.setOnClickListener(null);
        displayView = null;

        actionView.setOnClickListener(null);
        actionView = null;

        super.unbind();
    }
}
