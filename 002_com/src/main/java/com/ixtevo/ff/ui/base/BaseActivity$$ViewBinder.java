/*
 * Binds the base activity's left layout, toolbar and toolbar title, using optional lookups. A
 * layout without any of these ids still binds, and the matching field stays null. Unbinding clears
 * all three fields.
 */
package com.ixtevo.ff.ui.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The optional lookup passes no description and returns null when the id is absent. Casting
    // that null leaves the field null, which is why BaseActivity null-checks the toolbar fields.
    view = finder.findOptionalView(source, R.id.layout_left, null);
    target.layoutLeft = finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.toolbar_title, null);
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override public void unbind(T target) {
    target.layoutLeft = null;
    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
