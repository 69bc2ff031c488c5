/*
 * ButterKnife view binding for RadarHelper. It looks up btn_20, btn_100 and radar_chart in source,
 * stores them on the target and routes button clicks to on20click and on100click. unbind clears
 * those fields and detaches the listeners.
 */
package com.ixtevo.ff.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.chart.RadarChart;

public class RadarHelper_ViewBinding implements Unbinder {
  private RadarHelper target;

  private View btn20View;

  private View btn100View;

  public RadarHelper_ViewBinding(final RadarHelper target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing. Each button view is also kept here, so unbind
    // can detach its listener after the target's fields are cleared.
    view = Utils.findRequiredView(source, R.id.btn_20, "field 'btn20' and method 'on20click'");
    target.btn20 = view;
    btn20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on20click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_100, "field 'btn100' and method 'on100click'");
    target.btn100 = view;
    btn100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on100click(p0);
      }
    });
    target.radarChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'radarChart'", RadarChart.class);
  }

  @Override
  public void unbind() {
    RadarHelper target = this.target;
    // Calling unbind twice throws; the target reference is dropped first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn20 = null;
    target.btn100 = null;
    target.radarChart = null;

    btn20View.setOnClickListener(null);
    btn20View = null;
    btn100View.setOnClickListener(null);
    btn100View = null;
  }
}
