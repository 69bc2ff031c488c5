/*
 * Binds one netbar list row's views into its NetbarInfoHolder and routes taps on the distance
 * label to the holder's map-opening method; unbind clears the six fields and the listener and can
 * run only once.
 */
package com.ixtevo.ff.ui.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class NetbarAdapter$NetbarInfoHolder_ViewBinding implements Unbinder {
  private NetbarAdapter.NetbarInfoHolder target;

  private View distanceView;

  public NetbarAdapter$NetbarInfoHolder_ViewBinding(final NetbarAdapter.NetbarInfoHolder target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.netbarName = Utils.findRequiredViewAsType(source, R.id.netbar_name, "field 'netbarName'", AppCompatTextView.class);
    target.netbarAddress = Utils.findRequiredViewAsType(source, R.id.netbar_address, "field 'netbarAddress'", AppCompatTextView.class);
    // A plain View, not cast; the holder passes it to its rating helper.
    target.layoutRate = Utils.findRequiredView(source, R.id.layout_rate, "field 'layoutRate'");
    target.netbarPrice = Utils.findRequiredViewAsType(source, R.id.netbar_price, "field 'netbarPrice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.netbar_distance, "field 'netbarDistance' and method 'onClickNetbarAddress'");
    target.netbarDistance = Utils.castView(view, R.id.netbar_distance, "field 'netbarDistance'", AppCompatTextView.class);
    distanceView = view;
    // Taps on the distance label are consumed here, so they do not also reach the row's own click
    // listener set by the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Called without the view argument, because the handler takes none.
        target.onClickNetbarAddress();
      }
    });
  }

  @Override
  public void unbind() {
    NetbarAdapter.NetbarInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.netbarName = null;
    target.netbarAddress = null;
    target.layoutRate = null;
    target.netbarPrice = null;
    target.netbarDistance = null;

    // Detaching the listener drops its reference to the holder.
    distanceView.setOnClickListener(null);
    distanceView = null;
  }
}
