/*
 * Binds ConfirmDialog's tip text and its two buttons into the dialog's fields and wires their
 * clicks to onCancelClick and onSubmitClick. There is no parent binding, so unbind clears only
 * these: it nulls the dialog's fields, detaches both listeners and throws if called a second time.
 */
package com.ixtevo.ff.util;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

/**
 * Binds the views of LoginHelper.ConfirmDialog, in place of the older
 * LoginHelper$ConfirmDialog$$ViewBinder.
 */
public class LoginHelper$ConfirmDialog_ViewBinding implements Unbinder {
    private LoginHelper.ConfirmDialog target;

    /**
     * The button views are held here as well, so unbind can still remove their listeners after the
     * dialog's fields are nulled.
     */
    private View cancelView;
    private View okView;

    public LoginHelper$ConfirmDialog_ViewBinding(final LoginHelper.ConfirmDialog target, View source) {
        this.target = target;

        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        cancelView = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancelClick'");
        // castView checks that the view already found is a TextView and throws, naming the field,
        // if it isn't.
        target.btnCancel = Utils.castView(cancelView, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        // Debounced, so a second tap before the main thread's next loop is dropped and the handler
        // runs once.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        okView = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onSubmitClick'");
        target.btnOk = Utils.castView(okView, R.id.btn_ok, "field 'btnOk'", TextView.class);
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        LoginHelper.ConfirmDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTip = null;
        target.btnCancel = null;
        target.btnOk = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
