/*
 * Binder for the netbar fragment that adds its tip view to the base swipe-page bindings and clears
 * it again on unbind.
 */
package com.ixtevo.ff.ui.collection;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ixtevo.ff.R;

public class MyNetbarFragment$$ViewBinder<T extends com.ixtevo.ff.ui.collection.MyNetbarFragment> extends com.ixtevo.ff.ui.baseui.SwipePageFragment$$ViewBinder<T> {
    @Override public void bind(Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // A required lookup, so a layout without tv_tip fails here instead of leaving tvTip null.
        target.tvTip = (android.widget.TextView) finder.castView((View) finder.findRequiredView(
            source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.tvTip = null;
    }
}
