/*
 * Binds only the web view to WebViewHolder; the client and content-ready listener are attached in
 * WebViewHolder's constructor after this runs.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.FocusWebView;

public class PostBaseActivity$WebViewHolder_ViewBinding implements Unbinder {
    private PostBaseActivity.WebViewHolder target;

    public PostBaseActivity$WebViewHolder_ViewBinding(PostBaseActivity.WebViewHolder target, View source) {
        this.target = target;

        // A required lookup: a row layout without the webview id fails here.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", FocusWebView.class);
    }

    @Override
    public void unbind() {
        PostBaseActivity.WebViewHolder target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
