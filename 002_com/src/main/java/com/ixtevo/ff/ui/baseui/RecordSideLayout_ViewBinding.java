/*
 * Binds one side's summary views (side icon, KDA text, gold text) and its player-row list on a
 * RecordSideLayout, each from a required id, and clears those four fields on unbind.
 */
package com.ixtevo.ff.ui.baseui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class RecordSideLayout_ViewBinding implements Unbinder {
  private RecordSideLayout target;

  public RecordSideLayout_ViewBinding(RecordSideLayout target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another type there.
    target.ivSide = Utils.findRequiredViewAsType(source, R.id.iv_side, "field 'ivSide'", ImageView.class);
    target.tvKda = Utils.findRequiredViewAsType(source, R.id.tv_kda, "field 'tvKda'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecordSideLayout target = this.target;
    // target is nulled on the first unbind, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSide = null;
    target.tvKda = null;
    target.tvGold = null;
    target.rvDetail = null;
  }
}
