/*
 * Fills and clears the toolbar, title and status fields shared by every MainFragment; subclass
 * bindings call this constructor first and this unbind last.
 */
package com.ixtevo.ff.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // A plain lookup with no check, so status is null when absent; toolbar and title are optional
    // too, null if missing but type-checked when present.
    target.status = source.findViewById(R.id.status);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
