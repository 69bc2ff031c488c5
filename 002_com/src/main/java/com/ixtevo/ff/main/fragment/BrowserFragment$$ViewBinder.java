/*
 * Binds BrowserFragment's web view and cover view from the given source. Cover clicks go to a
 * FragmentPage404ClickListener that holds the target. This binder has no base binder to call.
 * unbind nulls both fields.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixtevo.ff.R;

public class BrowserFragment$$ViewBinder<T extends com.ixtevo.ff.main.fragment.BrowserFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    // The description names both the field and the click method, and findRequiredView uses it in
    // its failure message.
    view = finder.findRequiredView(source, R.id.tv_cover, "field 'tvCover' and method 'onPage404Click'");
    target.tvCover = finder.castView(view, R.id.tv_cover, "field 'tvCover'");
    view.setOnClickListener(new FragmentPage404ClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.tvCover = null;
  }
}
