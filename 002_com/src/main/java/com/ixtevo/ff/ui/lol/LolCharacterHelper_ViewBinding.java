/*
 * Connects a LolCharacterHelper to its layout. The constructor looks up each required view by id
 * and assigns it to the matching helper field. It also sets a listener on the record title view
 * that calls onRecordListClick. unbind undoes this: it nulls every field, removes the listener,
 * and refuses a second call.
 */
package com.ixtevo.ff.ui.lol;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.HeroInfoLayout;

public class LolCharacterHelper_ViewBinding implements Unbinder {
  private LolCharacterHelper target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View recordTitleView;

  public LolCharacterHelper_ViewBinding(final LolCharacterHelper target, View source) {
    this.target = target;

    target.ivTier = Utils.findRequiredViewAsType(source, R.id.iv_tier, "field 'ivTier'", ImageView.class);
    target.tvTier = Utils.findRequiredViewAsType(source, R.id.tv_tier, "field 'tvTier'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvWin = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'tvWin'", TextView.class);
    target.tvKda = Utils.findRequiredViewAsType(source, R.id.tv_kda, "field 'tvKda'", TextView.class);
    target.tvKda2 = Utils.findRequiredViewAsType(source, R.id.tv_kda2, "field 'tvKda2'", TextView.class);
    target.layoutHeros = Utils.findRequiredView(source, R.id.layout_heros, "field 'layoutHeros'");
    target.hero1 = Utils.findRequiredViewAsType(source, R.id.hero1, "field 'hero1'", HeroInfoLayout.class);
    target.hero2 = Utils.findRequiredViewAsType(source, R.id.hero2, "field 'hero2'", HeroInfoLayout.class);
    target.hero3 = Utils.findRequiredViewAsType(source, R.id.hero3, "field 'hero3'", HeroInfoLayout.class);
    target.layoutPosition = Utils.findRequiredView(source, R.id.layout_position, "field 'layoutPosition'");
    target.rvPosition = Utils.findRequiredViewAsType(source, R.id.rv_best_position, "field 'rvPosition'", RecyclerView.class);
    target.layoutRecords = Utils.findRequiredView(source, R.id.layout_records, "field 'layoutRecords'");
    target.records = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'records'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.layout_record_title, "method 'onRecordListClick'");
    recordTitleView = view;
    // Butter Knife's debouncing listener ignores a click that follows another too closely, which
    // keeps a double tap from opening two match lists.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRecordListClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LolCharacterHelper target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTier = null;
    target.tvTier = null;
    target.tvTimes = null;
    target.tvWin = null;
    target.tvKda = null;
    target.tvKda2 = null;
    target.layoutHeros = null;
    target.hero1 = null;
    target.hero2 = null;
    target.hero3 = null;
    target.layoutPosition = null;
    target.rvPosition = null;
    target.layoutRecords = null;
    target.records = null;

    // Removing the listener drops its reference to the helper held by the view.
    recordTitleView.setOnClickListener(null);
    recordTitleView = null;
  }
}
