/*
 * Wires SwipePageRefreshHelper's fields to views found by id under the source view; each lookup
 * throws when the id is missing or of the wrong type. A click on the tip calls onTipClick through
 * a debouncing listener. unbind nulls the fields and the tip's listener, and a second call throws
 * IllegalStateException.
 */
package com.ixtevo.ff.ui.baseui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class SwipePageRefreshHelper_ViewBinding implements Unbinder {
  private SwipePageRefreshHelper target;

  private View tipView;

  public SwipePageRefreshHelper_ViewBinding(final SwipePageRefreshHelper target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onTipClick'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTipClick();
      }
    });
  }

  @Override
  public void unbind() {
    SwipePageRefreshHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvTip = null;

    tipView.setOnClickListener(null);
    tipView = null;
  }
}
