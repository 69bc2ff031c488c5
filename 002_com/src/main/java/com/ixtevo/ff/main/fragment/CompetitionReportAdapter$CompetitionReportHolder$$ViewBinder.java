/*
 * Binds the six view fields of a report row holder by id (image, tv_title, tv_des, tv_time, tv_pv
 * and tv_uv) through findRequiredView, so a layout lacking any of them fails at bind time. unbind
 * sets all six back to null.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;

public class CompetitionReportAdapter$CompetitionReportHolder$$ViewBinder<T extends com.ixtevo.ff.main.fragment.CompetitionReportAdapter.CompetitionReportHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    // castView converts the found view to the field's declared type, ImageView or TextView, and
    // passes the field name for use in its error message.
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_pv, "field 'tvPv'");
    target.tvPv = finder.castView(view, R.id.tv_pv, "field 'tvPv'");
    view = finder.findRequiredView(source, R.id.tv_uv, "field 'tvUv'");
    target.tvUv = finder.castView(view, R.id.tv_uv, "field 'tvUv'");
  }

  /**
   * Clearing the fields releases the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvTime = null;
    target.tvPv = null;
    target.tvUv = null;
  }
}
