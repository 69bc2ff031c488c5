/*
 * Binds the pay helper's amount text and two channel check marks, and routes clicks on both
 * channel rows to onChannelClick with the clicked row as argument. The row views are kept in
 * fields only so that unbind can remove their listeners. unbind nulls the helper's fields,
 * detaches both listeners and throws if run twice.
 */
package com.ixtevo.ff.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleFragment$PayDialogHelper_ViewBinding implements Unbinder {
  private GambleFragment.PayDialogHelper target;

  private View wechatView;

  private View alipayView;

  public GambleFragment$PayDialogHelper_ViewBinding(final GambleFragment.PayDialogHelper target,
      View source) {
    this.target = target;

    View view;
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.ivCheckWechat = Utils.findRequiredView(source, R.id.iv_check_wechat, "field 'ivCheckWechat'");
    target.ivCheckAlipay = Utils.findRequiredView(source, R.id.iv_check_alipay, "field 'ivCheckAlipay'");
    view = Utils.findRequiredView(source, R.id.layout_wechat, "method 'onChannelClick'");
    wechatView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so one tap gives
    // one channel change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChannelClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_alipay, "method 'onChannelClick'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChannelClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GambleFragment.PayDialogHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPay = null;
    target.ivCheckWechat = null;
    target.ivCheckAlipay = null;

    wechatView.setOnClickListener(null);
    wechatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
  }
}
