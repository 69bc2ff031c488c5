/*
 * Binds the status view of a BrowserFragment1 on top of the bindings its parent class makes for
 * the browser fragment, and clears that field before handing the rest of teardown to the parent.
 */
package com.ixtevo.ff.ui.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class BrowserFragment1_ViewBinding extends BrowserFragment_ViewBinding {
    private BrowserFragment1 target;

    public BrowserFragment1_ViewBinding(BrowserFragment1 browserFragment, View view) {
        super(browserFragment, view);
        this.target = browserFragment;
        browserFragment.status = Utils.findRequiredView(view, R.id.status, "field 'status'");
    }

    @Override
    public void unbind() {
        BrowserFragment1 browserFragment = this.target;
        if (browserFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        browserFragment.status = null;
        super.unbind();
    }
}
