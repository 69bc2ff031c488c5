/*
 * Binds CityChoose's three annotated fields to the views with the matching ids under the source
 * view, failing if a view is missing or has the wrong type. unbind clears those fields and the
 * target.
 */
package com.ixtevo.ff.ui.baseui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class CityChoose_ViewBinding implements Unbinder {
  private CityChoose target;

  public CityChoose_ViewBinding(CityChoose target, View source) {
    this.target = target;

    target.expListView = Utils.findRequiredViewAsType(source, R.id.exp_listview, "field 'expListView'", ExpandableListView.class);
    target.slideBar = Utils.findRequiredViewAsType(source, R.id.slideBar, "field 'slideBar'", ArrowSlideBar.class);
    target.tvChar = Utils.findRequiredViewAsType(source, R.id.tv_char, "field 'tvChar'", TextView.class);
  }

  @Override
  public void unbind() {
    CityChoose target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expListView = null;
    target.slideBar = null;
    target.tvChar = null;
  }
}
