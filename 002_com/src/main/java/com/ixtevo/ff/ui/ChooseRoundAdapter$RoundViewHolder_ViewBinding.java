/*
 * Looks up the four views of a round row for RoundViewHolder by id and clears them on unbind.
 * Every view is required, so a layout missing any of these ids fails when the holder is created,
 * not when a row is first bound. roundDiv is looked up as a plain View with no cast, since only
 * its visibility is changed. A second unbind throws IllegalStateException because target is set to
 * null on the first.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class ChooseRoundAdapter$RoundViewHolder_ViewBinding implements Unbinder {
  private ChooseRoundAdapter.RoundViewHolder target;

  public ChooseRoundAdapter$RoundViewHolder_ViewBinding(ChooseRoundAdapter.RoundViewHolder target,
      View source) {
    this.target = target;

    target.roundTime = Utils.findRequiredViewAsType(source, R.id.round_time, "field 'roundTime'", AppCompatTextView.class);
    target.roundArea = Utils.findRequiredViewAsType(source, R.id.round_area, "field 'roundArea'", AppCompatTextView.class);
    target.roundIndex = Utils.findRequiredViewAsType(source, R.id.round_index, "field 'roundIndex'", AppCompatTextView.class);
    target.roundDiv = Utils.findRequiredView(source, R.id.round_div, "field 'roundDiv'");
  }

  @Override
  public void unbind() {
    ChooseRoundAdapter.RoundViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundTime = null;
    target.roundArea = null;
    target.roundIndex = null;
    target.roundDiv = null;
  }
}
