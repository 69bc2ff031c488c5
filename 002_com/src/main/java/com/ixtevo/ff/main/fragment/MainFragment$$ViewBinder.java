/*
 * Binds toolbar and toolbarTitle with findOptionalView, so a layout without these ids leaves the
 * fields null instead of failing; subclass binders call this first, and MainFragment null-checks
 * both fields.
 */
package com.ixtevo.ff.main.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.toolbar = (Toolbar) finder.castView((View) finder.findOptionalView(source, R.id.toolbar, null), R.id.toolbar, "field 'toolbar'");
        target.toolbarTitle = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.toolbar_title, null), R.id.toolbar_title, "field 'toolbarTitle'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.toolbarTitle = null;
    }
}
