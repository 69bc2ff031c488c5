/*
 * Connects BaseStatisticsHelper's view fields to views found in a source hierarchy and releases
 * them again. The constructor resolves every id with Utils.findRequiredViewAsType; the quoted text
 * names the field in the error raised when a view is missing or has another type. unbind nulls
 * every field and then the target, so one binding can be cleared only once.
 */
package com.ixtevo.ff.ui.dota2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class BaseStatisticsHelper_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, and that null is what the guard in unbind checks.
   */
  private BaseStatisticsHelper target;

  public BaseStatisticsHelper_ViewBinding(BaseStatisticsHelper target, View source) {
    this.target = target;

    // Every lookup is required, so a layout without any one of these ids makes the whole binding
    // fail during construction.
    target.tvMmr = Utils.findRequiredViewAsType(source, R.id.tv_mmr, "field 'tvMmr'", TextView.class);
    target.tvTimesTitle = Utils.findRequiredViewAsType(source, R.id.tv_times_title, "field 'tvTimesTitle'", TextView.class);
    target.tvTimesValue = Utils.findRequiredViewAsType(source, R.id.tv_times_value, "field 'tvTimesValue'", TextView.class);
    target.tvWinTitle = Utils.findRequiredViewAsType(source, R.id.tv_win_title, "field 'tvWinTitle'", TextView.class);
    target.tvWinValue = Utils.findRequiredViewAsType(source, R.id.tv_win_value, "field 'tvWinValue'", TextView.class);
    target.tvLadderMmrValue = Utils.findRequiredViewAsType(source, R.id.tv_ladder_mmr_value, "field 'tvLadderMmrValue'", TextView.class);
    target.tvWinLadderTitle = Utils.findRequiredViewAsType(source, R.id.tv_win_ladder_title, "field 'tvWinLadderTitle'", TextView.class);
    target.tvWinLadderValue = Utils.findRequiredViewAsType(source, R.id.tv_win_ladder_value, "field 'tvWinLadderValue'", TextView.class);
    target.layoutStatistics = Utils.findRequiredViewAsType(source, R.id.layout_statistics, "field 'layoutStatistics'", RelativeLayout.class);
    target.ivGame = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'ivGame'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseStatisticsHelper target = this.target;
    // A second unbind on the same instance throws IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding no longer refers to the
    // helper even though the local copy is still used below.
    this.target = null;

    // Clearing the fields releases the helper's references to the views, so the views can be let
    // go while the helper itself stays alive.
    target.tvMmr = null;
    target.tvTimesTitle = null;
    target.tvTimesValue = null;
    target.tvWinTitle = null;
    target.tvWinValue = null;
    target.tvLadderMmrValue = null;
    target.tvWinLadderTitle = null;
    target.tvWinLadderValue = null;
    target.layoutStatistics = null;
    target.ivGame = null;
  }
}
