/*
 * Wires the trends chart helper to its layout: each field is looked up by id and type, throwing if
 * it is missing. The filter header and both range buttons get debouncing click listeners that call
 * onClickSelectFilter, on20click and on100click. The clickable views are also kept in private
 * fields, so unbind can detach their listeners after clearing the helper's fields.
 */
package com.ixtevo.ff.ui.dota2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.github.mikephil.charting.charts.LineChart;

public class LineChartHelper_ViewBinding implements Unbinder {
  private LineChartHelper target;

  /**
   * Private copies of the three clickable views, which unbind needs because the helper's own
   * fields are nulled first.
   */
  private View viewSelectFilter;

  private View viewBtn20;

  private View viewBtn100;

  public LineChartHelper_ViewBinding(final LineChartHelper target, View source) {
    this.target = target;

    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_dota2_line_chart, "field 'layoutRoot'", LinearLayout.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.dota2_line_chart, "field 'mChart'", LineChart.class);
    View view;
    // One lookup serves both the field and the click handler, so the listener is attached to the
    // same view the field holds.
    view = Utils.findRequiredView(source, R.id.tv_select_filter, "field 'tvSelectFilter' and method 'onClickSelectFilter'");
    target.tvSelectFilter = Utils.castView(view, R.id.tv_select_filter, "field 'tvSelectFilter'", TextView.class);
    viewSelectFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onClickSelectFilter();
      }
    });
    // filterLine is stored as a plain View, so no cast or type check is made.
    target.filterLine = Utils.findRequiredView(source, R.id.filter_line, "field 'filterLine'");
    target.recyclerViewRoundArrow = Utils.findRequiredViewAsType(source, R.id.recycler_view_round_arrow, "field 'recyclerViewRoundArrow'", ImageView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", RelativeLayout.class);
    target.filterListView = Utils.findRequiredViewAsType(source, R.id.filter_list_view, "field 'filterListView'", RecyclerView.class);
    // btn20 and btn100 are plain Views, so any view type with these ids satisfies the binding.
    view = Utils.findRequiredView(source, R.id.trends_btn_20, "field 'btn20' and method 'on20click'");
    target.btn20 = view;
    viewBtn20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.on20click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trends_btn_100, "field 'btn100' and method 'on100click'");
    target.btn100 = view;
    viewBtn100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.on100click(v);
      }
    });
    target.tv20 = Utils.findRequiredViewAsType(source, R.id.trends_tv_20, "field 'tv20'", TextView.class);
    target.tv100 = Utils.findRequiredViewAsType(source, R.id.trends_tv_100, "field 'tv100'", TextView.class);
  }

  @Override
  public void unbind() {
    LineChartHelper target = this.target;
    // unbind is allowed once: the target is nulled before clearing, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.mChart = null;
    target.tvSelectFilter = null;
    target.filterLine = null;
    target.recyclerViewRoundArrow = null;
    target.filterLayout = null;
    target.filterListView = null;
    target.btn20 = null;
    target.btn100 = null;
    target.tv20 = null;
    target.tv100 = null;

    // Removing the listeners last ends the references from the views back to the helper.
    viewSelectFilter.setOnClickListener(null);
    viewSelectFilter = null;
    viewBtn20.setOnClickListener(null);
    viewBtn20 = null;
    viewBtn100.setOnClickListener(null);
    viewBtn100 = null;
  }
}
