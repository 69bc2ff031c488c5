/*
 * Binds RaiderHolder's seven views from its row layout and clears them on unbind. It implements
 * ViewBinder directly, so unlike the fragment binders there is no superclass binding to run first.
 */
package com.ixtevo.ff.main.fragment.assists;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixtevo.ff.R;

public class RaiderHolder$$ViewBinder<T extends RaiderHolder> implements ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {

        View view;
        // Each lookup is required: if an id is missing from the row layout, findRequiredView
        // throws and the quoted text names the field. castView then converts the found view to the
        // field's type.
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.lv_tag, "field 'lvTag'");
        target.lvTag = finder.castView(view, R.id.lv_tag, "field 'lvTag'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
        target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_pv, "field 'tvPv'");
        target.tvPv = finder.castView(view, R.id.tv_pv, "field 'tvPv'");
        view = finder.findRequiredView(source, R.id.tv_uv, "field 'tvUv'");
        target.tvUv = finder.castView(view, R.id.tv_uv, "field 'tvUv'");
    }

    @Override public void unbind(T target) {

        // Clearing the fields drops the holder's references to its views, so bindItem must not run
        // after this.
        target.image = null;
        target.lvTag = null;
        target.tvTitle = null;
        target.tvDes = null;
        target.tvTime = null;
        target.tvPv = null;
        target.tvUv = null;
    }
}
