/*
 * Binds swipe_container for FightFragment after MainFragment's binder has set the toolbar fields,
 * and clears it on unbind; the view is required, so ButterKnife throws if the layout lacks
 * R.id.swipe_container.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;

public class FightFragment$$ViewBinder<T extends FightFragment> extends MainFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.swipe_container = (SwipePageRefresh) finder.castView((View) finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'"), R.id.swipe_container, "field 'swipe_container'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.swipe_container = null;
    }
}
