/*
 * Wires the views of a GameRecordListActivity into its fields, and clears them again on unbind.
 * Each view is looked up as required by its layout id. Typed fields are then cast, with the field
 * name passed along for the error text.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.base.BaseActivity$$ViewBinder;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;

public class GameRecordListActivity$$ViewBinder<T extends GameRecordListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so its fields are set before these views are bound.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipePageRefresh'");
    target.swipePageRefresh = (SwipePageRefresh) finder.castView(view, R.id.swipe_container, "field 'swipePageRefresh'");
    view = finder.findRequiredView(source, R.id.layout_hero_info, "field 'layoutHeroInfo'");
    // layoutHeroInfo is a plain View, so no cast step is needed.
    target.layoutHeroInfo = view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_statistics, "field 'tvStatistics'");
    target.tvStatistics = (TextView) finder.castView(view, R.id.tv_statistics, "field 'tvStatistics'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the view references once the activity no longer needs them.
    target.swipePageRefresh = null;
    target.layoutHeroInfo = null;
    target.tvName = null;
    target.tvStatistics = null;
  }
}
