/*
 * Connects a LoginHelper.ConfirmDialog to its inflated views. bind looks up the tip text and the
 * two buttons by id, stores them in the dialog's fields and routes button clicks to onCancelClick
 * and onSubmitClick. unbind clears the three fields.
 */
package com.ixtevo.ff.util;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevo.ff.R;

public class LoginHelper$ConfirmDialog$$ViewBinder<T extends LoginHelper.ConfirmDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from source.
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls onCancelClick
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCancelClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onSubmitClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSubmitClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvTip = null;
    target.btnCancel = null;
    target.btnOk = null;
  }
}
