/*
 * ButterKnife view binding for RadarFragmentHelper. The superclass binding first fills the
 * RadarHelper fields and button listeners. This class then fills the two pie charts and the text
 * views, and registers the btn_20 and btn_100 clicks again. unbind reverses this: it clears its
 * own fields and listeners, then hands off to the superclass.
 */
package com.ixtevo.ff.ui.base;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.chart.PieChart;

public class RadarFragmentHelper_ViewBinding extends RadarHelper_ViewBinding {
  private RadarFragmentHelper target;

  private View btn20View;

  private View btn100View;

  public RadarFragmentHelper_ViewBinding(final RadarFragmentHelper target, View source) {
    // This call must come first, since it binds btn20, btn100 and radarChart, and it throws if any
    // of them is missing from source.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // type. The quoted string names the field in that error.
    target.pcScore = Utils.findRequiredViewAsType(source, R.id.pc_score, "field 'pcScore'", PieChart.class);
    target.pcWin = Utils.findRequiredViewAsType(source, R.id.pc_win, "field 'pcWin'", PieChart.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvKda = Utils.findRequiredViewAsType(source, R.id.tv_kda, "field 'tvKda'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_title5, "field 'tvTitle5'", TextView.class);
    target.tvValue5 = Utils.findRequiredViewAsType(source, R.id.tv_value5, "field 'tvValue5'", TextView.class);
    target.tvTitle6 = Utils.findRequiredViewAsType(source, R.id.tv_title6, "field 'tvTitle6'", TextView.class);
    target.tvValue6 = Utils.findRequiredViewAsType(source, R.id.tv_value6, "field 'tvValue6'", TextView.class);
    target.tvTitle7 = Utils.findRequiredViewAsType(source, R.id.tv_title7, "field 'tvTitle7'", TextView.class);
    target.tvValue7 = Utils.findRequiredViewAsType(source, R.id.tv_value7, "field 'tvValue7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_20, "method 'on20click'");
    btn20View = view;
    // A view holds only one click listener, so this replaces the one the superclass set; both call
    // on20click on the same target. The debouncing listener drops clicks that arrive before it has
    // re-enabled itself after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on20click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_100, "method 'on100click'");
    btn100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on100click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RadarFragmentHelper target = this.target;
    // A second unbind throws. The target reference is cleared first so that this check catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pcScore = null;
    target.pcWin = null;
    target.tvTimes = null;
    target.tvKda = null;
    target.tvGold = null;
    target.tvTitle5 = null;
    target.tvValue5 = null;
    target.tvTitle6 = null;
    target.tvValue6 = null;
    target.tvTitle7 = null;
    target.tvValue7 = null;

    btn20View.setOnClickListener(null);
    btn20View = null;
    btn100View.setOnClickListener(null);
    btn100View = null;

    super.unbind();
  }
}
