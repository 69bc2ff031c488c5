/*
 * Connects the phone-binding screen's layout to its activity: bind runs the base binder first,
 * then finds each required view by id, casts it into the matching field on the target, and
 * attaches click listeners to the send-code and action views. unbind sets the three view fields
 * back to null, so the activity keeps no view references after unbinding.
 */
package com.ixtevo.ff.auth;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BaseActivity$$ViewBinder;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // The base binder runs first, so anything it binds is in place before the views of this
        // screen are looked up.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.mobile, "field 'mMobileView'");
        target.mMobileView = finder.castView(view, R.id.mobile, "field 'mMobileView'");

        // The same found view both fills tvSendCode and receives a click listener, so the local
        // view variable is reused before the next lookup replaces it.
        view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onCode'");
        target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
        view.setOnClickListener(new OnSendCodeClickListener(this, target));

        view = finder.findRequiredView(source, R.id.code, "field 'mCodeView'");
        target.mCodeView = finder.castView(view, R.id.code, "field 'mCodeView'");

        // The action button is looked up only to attach its listener and is never stored in a
        // field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_action, "method 'attemptReset'");
        view.setOnClickListener(new OnResetClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mMobileView = null;
        target.tvSendCode = null;
        target.mCodeView = null;
    }
}
