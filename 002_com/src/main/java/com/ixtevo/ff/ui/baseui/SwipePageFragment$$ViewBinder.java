/*
 * Binds SwipePageFragment's one field, swipe_container, by id and sets it back to null on unbind.
 * A missing or wrong-typed swipe_container view makes bind fail.
 */
package com.ixtevo.ff.ui.baseui;

import android.view.View;

import com.ixtevo.ff.R;

public class SwipePageFragment$$ViewBinder<T extends com.ixtevo.ff.ui.baseui.SwipePageFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
        target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    }

    @Override
    public void unbind(T target) {
        target.swipe_container = null;
    }
}
