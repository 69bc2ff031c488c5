/*
 * Hooks up the five sort options of NetbarFragment.SortWindow: distance, environment, price, hot
 * and appraise. For each one it finds the required view once and stores it in the matching
 * AppCompatTextView field. It also keeps the view for unbind and sends its debounced clicks to the
 * matching onSortBy method. unbind clears the five fields and then removes each listener.
 */
package com.ixtevo.ff.ui.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class NetbarFragment$SortWindow_ViewBinding implements Unbinder {
  private NetbarFragment.SortWindow target;

  /**
   * These view references are kept apart from the fields so the listeners can still be removed
   * after the fields are nulled.
   */
  private View onSortByDistanceView;

  private View onSortByEnvironmentView;

  private View onSortByPriceView;

  private View onSortByHotView;

  private View onSortByAppraiseView;

  public NetbarFragment$SortWindow_ViewBinding(final NetbarFragment.SortWindow target, View source) {
    this.target = target;

    View view;
    // One lookup covers both the field and the method; the message names both in case the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onSortByDistance'");
    // castView throws if the view at tv_distance is not an AppCompatTextView.
    target.tvDistance = Utils.castView(view, R.id.tv_distance, "field 'tvDistance'", AppCompatTextView.class);
    onSortByDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The sort handlers take no argument, so the clicked view is not passed on.
        target.onSortByDistance();
      }
    });
    // Same lookup, cast and listener for the environment option.
    view = Utils.findRequiredView(source, R.id.tv_environment, "field 'tvEnvironment' and method 'onSortByEnvironment'");
    target.tvEnvironment = Utils.castView(view, R.id.tv_environment, "field 'tvEnvironment'", AppCompatTextView.class);
    onSortByEnvironmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortByEnvironment();
      }
    });
    // Same for the price option.
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onSortByPrice'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    onSortByPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortByPrice();
      }
    });
    // Same for the hot option.
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onSortByHot'");
    target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", AppCompatTextView.class);
    onSortByHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortByHot();
      }
    });
    // Same for the appraise option, the last of the five.
    view = Utils.findRequiredView(source, R.id.tv_appraise, "field 'tvAppraise' and method 'onSortByAppraise'");
    target.tvAppraise = Utils.castView(view, R.id.tv_appraise, "field 'tvAppraise'", AppCompatTextView.class);
    onSortByAppraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortByAppraise();
      }
    });
  }

  @Override
  public void unbind() {
    NetbarFragment.SortWindow target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first; removing the listeners below relies only on the separate view
    // references.
    target.tvDistance = null;
    target.tvEnvironment = null;
    target.tvPrice = null;
    target.tvHot = null;
    target.tvAppraise = null;

    // Each listener is detached before its view reference is dropped, which leaves the popup's
    // views without callbacks into the window.
    onSortByDistanceView.setOnClickListener(null);
    onSortByDistanceView = null;

    onSortByEnvironmentView.setOnClickListener(null);
    onSortByEnvironmentView = null;

    onSortByPriceView.setOnClickListener(null);
    onSortByPriceView = null;

    onSortByHotView.setOnClickListener(null);
    onSortByHotView = null;

    onSortByAppraiseView.setOnClickListener(null);
    onSortByAppraiseView = null;
  }
}
