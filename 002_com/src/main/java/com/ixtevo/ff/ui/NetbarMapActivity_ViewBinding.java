/*
 * Binds the map screen's views by id over the base activity bindings and wires the route row's
 * click to onRouteClick. The route row is kept in routeView so unbind can detach its listener
 * after clearing the fields, then release the base bindings.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ixtevo.ff.R;

public class NetbarMapActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NetbarMapActivity target;

  /**
   * Kept separately from target.layoutRoute because unbind nulls the target reference first and
   * still needs this view to remove its listener.
   */
  private View routeView;

  public NetbarMapActivity_ViewBinding(final NetbarMapActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    // Looked up as a plain view first, so the same instance serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.layout_route, "field 'layoutRoute' and method 'onRouteClick'");
    target.layoutRoute = Utils.castView(view, R.id.layout_route, "field 'layoutRoute'", LinearLayout.class);
    routeView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls onRouteClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRouteClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NetbarMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.layoutAddress = null;
    target.tvName = null;
    target.tvAddress = null;
    target.layoutRoute = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    routeView.setOnClickListener(null);
    routeView = null;

    super.unbind();
  }
}
