/*
 * Connects WebFragment's WebView and tip view and routes debounced taps on the tip to onTipClick.
 * unbind clears both fields and the listener, and throws if it is called a second time.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class CompetitionInfoDetailActivity$WebFragment_ViewBinding implements Unbinder {
  private CompetitionInfoDetailActivity.WebFragment target;

  private View tipView;

  public CompetitionInfoDetailActivity$WebFragment_ViewBinding(final CompetitionInfoDetailActivity.WebFragment target,
      View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // The tip view is found once and then both stored in the field and given the click handler.
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onTipClick'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTipClick();
      }
    });
  }

  @Override
  public void unbind() {
    CompetitionInfoDetailActivity.WebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvTip = null;

    // Removing the listener stops the tip view from keeping the fragment referenced.
    tipView.setOnClickListener(null);
    tipView = null;
  }
}
