/*
 * Connects a BaseActivity to the toolbar, toolbar title and left layout found in a given view.
 * Each lookup is optional, so a layout without one of these ids leaves that field null. That is
 * why BaseActivity checks toolbar and toolbarTitle for null. unbind nulls all three fields.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.layoutLeft = Utils.findOptionalViewAsType(source, R.id.layout_left, "field 'layoutLeft'", FrameLayout.class);
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        // Calling unbind a second time throws, because the first call has already cleared the
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutLeft = null;
        target.toolbar = null;
        target.toolbarTitle = null;
    }
}
