/*
 * Binds the swipe_container view of SwipePageActivity on top of the views bound by the
 * BaseActivity binder. Both methods call the base class first, then handle the one extra field.
 */
package com.ixtevo.ff.ui.baseui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BaseActivity$$ViewBinder;

public class SwipePageActivity$$ViewBinder<T extends com.ixtevo.ff.ui.baseui.SwipePageActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base class fields are bound first. Binding stops there if any of its required views
        // is missing.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
        target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.swipeContainer = null;
    }
}
