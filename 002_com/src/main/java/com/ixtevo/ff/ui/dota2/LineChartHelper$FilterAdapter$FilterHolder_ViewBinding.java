/*
 * Connects a filter cell's label to its holder: the view is found by id, cast to TextView, and
 * given a debouncing click listener that calls onFilterClick. unbind clears the field and detaches
 * the listener, and may run only once.
 */
package com.ixtevo.ff.ui.dota2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class LineChartHelper$FilterAdapter$FilterHolder_ViewBinding implements Unbinder {
  private LineChartHelper.FilterAdapter.FilterHolder target;

  private View viewFilterInfo;

  public LineChartHelper$FilterAdapter$FilterHolder_ViewBinding(final LineChartHelper.FilterAdapter.FilterHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_filter_info, "field 'tvFilterInfo' and method 'onFilterClick'");
    target.tvFilterInfo = Utils.castView(view, R.id.tv_filter_info, "field 'tvFilterInfo'", TextView.class);
    viewFilterInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onFilterClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LineChartHelper.FilterAdapter.FilterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilterInfo = null;

    // Detaching the listener drops its reference to the holder. viewFilterInfo is kept separately
    // because the holder's own field is already null at this point.
    viewFilterInfo.setOnClickListener(null);
    viewFilterInfo = null;
  }
}
