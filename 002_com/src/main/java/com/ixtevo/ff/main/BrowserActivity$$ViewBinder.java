/*
 * Binds BrowserActivity's web view, progress bar and cover text view from the source after the
 * base binder has bound its own fields. Cover clicks go to a Page404ClickListener that holds the
 * target. unbind calls the base unbind and then nulls all three fields, so the activity stops
 * referencing the views.
 */
package com.ixtevo.ff.main;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ixtevo.ff.R;

public class BrowserActivity$$ViewBinder<T extends com.ixtevo.ff.main.BrowserActivity> extends com.ixtevo.ff.ui.base.BaseActivity$$ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description when the id is absent, so the layout
        // must contain webview, progressBar and tv_cover.
        view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
        target.webView = finder.castView(view, R.id.webview, "field 'webView'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.tv_cover, "field 'tvCover' and method 'onPage404Click'");
        target.tvCover = finder.castView(view, R.id.tv_cover, "field 'tvCover'");
        view.setOnClickListener(new Page404ClickListener(this, target));
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.webView = null;
        target.progressBar = null;
        target.tvCover = null;
    }
}
