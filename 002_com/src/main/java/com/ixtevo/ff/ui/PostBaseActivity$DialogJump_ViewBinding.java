/*
 * Binds DialogJump's page field and current-page label to views in its dialog layout and routes
 * the OK and cancel buttons to onOkClick and onCancelClick through debouncing click listeners.
 * unbind clears fields and listeners and may run only once.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class PostBaseActivity$DialogJump_ViewBinding implements Unbinder {
    private PostBaseActivity.DialogJump target;

    private View cancelView;

    private View okView;

    /**
     * All four lookups are required, so a layout missing any of these ids fails here instead of
     * later.
     */
    public PostBaseActivity$DialogJump_ViewBinding(final PostBaseActivity.DialogJump target, View source) {
        this.target = target;

        View view;
        target.etPage = Utils.findRequiredViewAsType(source, R.id.et_page, "field 'etPage'", EditText.class);
        target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClick'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        PostBaseActivity.DialogJump target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPage = null;
        target.tvCurrent = null;

        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
