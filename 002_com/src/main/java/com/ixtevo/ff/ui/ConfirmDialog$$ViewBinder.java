/*
 * Wires a ConfirmDialog's tip text and two buttons by id. Clicks on the cancel and OK buttons go
 * to the dialog's onCancelClick and onSubmitClick through two small listener classes. unbind
 * clears the three view fields but leaves the listeners set on the views.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixtevo.ff.R;

public class ConfirmDialog$$ViewBinder<T extends ConfirmDialog> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancelClick'");
        target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
        view.setOnClickListener(new CancelClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onSubmitClick'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        view.setOnClickListener(new SubmitClickListener(this, target));
    }
    
    @Override public void unbind(T target) {
        target.tvTip = null;
        target.btnCancel = null;
        target.btnOk = null;
    }
    /**
     * Forwards every click to the dialog captured at bind time and ignores which view was clicked.
     */
    protected class CancelClickListener implements View.OnClickListener {
    	final ConfirmDialog$$ViewBinder viewBinder;
    	final ConfirmDialog target;

    	CancelClickListener(ConfirmDialog$$ViewBinder finderBinder,T target) {
    		this.viewBinder=finderBinder;
    		this.target=target;
    	}

    	@Override
    	public void onClick(android.view.View p0) {
    		target.onCancelClick();
    	}
    }

    /**
     * Does the same forwarding as the cancel listener, but for the OK button and onSubmitClick.
     */
    protected class SubmitClickListener implements View.OnClickListener {
    	final ConfirmDialog$$ViewBinder viewBinder;
    	final ConfirmDialog target;

    	SubmitClickListener(ConfirmDialog$$ViewBinder finderBinder,T target) {
    		this.viewBinder=finderBinder;
    		this.target=target;
    	}

    	@Override
    	public void onClick(android.view.View p0) {
    		target.onSubmitClick();
    	}
    }
}
