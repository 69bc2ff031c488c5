/*
 * Looks up the web view and the cover text view of a BrowserFragment from its root view, and
 * routes debounced taps on the cover to the fragment's onPage404Click. The constructor fills the
 * fragment's fields, and unbind empties them and detaches the click listener. A second unbind
 * throws, because the target reference is already null.
 */
package com.ixtevo.ff.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.CustomWebView;

public class BrowserFragment_ViewBinding implements Unbinder {
    private BrowserFragment target;
    private View viewTvCover;

    public BrowserFragment_ViewBinding(final BrowserFragment browserFragment, View view) {
        this.target = browserFragment;
        browserFragment.webView = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webView'", CustomWebView.class);
        // The cover view is fetched once as a plain View so that the same reference can be cast
        // into the field, carry the click listener, and be kept for unbind.
        View view2 = Utils.findRequiredView(view, R.id.tv_cover, "field 'tvCover' and method 'onPage404Click'");
        browserFragment.tvCover = Utils.castView(view2, R.id.tv_cover, "field 'tvCover'", TextView.class);
        this.viewTvCover = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                browserFragment.onPage404Click();
            }
        });
    }

    @Override
    public void unbind() {
        BrowserFragment browserFragment = this.target;
        if (browserFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        browserFragment.webView = null;
        browserFragment.tvCover = null;
        this.viewTvCover.setOnClickListener(null);
        this.viewTvCover = null;
    }
}
