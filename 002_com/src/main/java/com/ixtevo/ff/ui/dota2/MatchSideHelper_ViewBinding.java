/*
 * Finds the header views and player list of one team side by id and stores them in
 * MatchSideHelper's fields. unbind nulls those fields. The first unbind clears the target, so a
 * second call throws IllegalStateException.
 */
package com.ixtevo.ff.ui.dota2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class MatchSideHelper_ViewBinding implements Unbinder {
  private MatchSideHelper target;

  public MatchSideHelper_ViewBinding(MatchSideHelper target, View source) {
    this.target = target;

    target.ivSide = Utils.findRequiredViewAsType(source, R.id.iv_side, "field 'ivSide'", ImageView.class);
    target.tvKda = Utils.findRequiredViewAsType(source, R.id.tv_kda, "field 'tvKda'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    // viewSide is fetched as a plain View because only its background is set, but a missing id
    // still fails the lookup.
    target.viewSide = Utils.findRequiredView(source, R.id.view_side, "field 'viewSide'");
  }

  @Override
  public void unbind() {
    MatchSideHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSide = null;
    target.tvKda = null;
    target.tvGold = null;
    target.rvDetail = null;
    target.viewSide = null;
  }
}
