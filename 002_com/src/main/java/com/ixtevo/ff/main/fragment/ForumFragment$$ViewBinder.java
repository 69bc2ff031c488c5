/*
 * Binds swipe_container and layoutSelector for ForumFragment after MainFragment's binder has
 * handled the toolbar fields, and clears both on unbind. Both views are required, so ButterKnife
 * throws when either id is missing; layoutSelector needs no cast because it is held as a plain
 * View.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;

public class ForumFragment$$ViewBinder<T extends ForumFragment> extends MainFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.swipe_container = (SwipePageRefresh) finder.castView((View) finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'"), R.id.swipe_container, "field 'swipe_container'");
        target.layoutSelector = (View) finder.findRequiredView(source, R.id.layout_selector, "field 'layoutSelector'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.swipe_container = null;
        target.layoutSelector = null;
    }
}
