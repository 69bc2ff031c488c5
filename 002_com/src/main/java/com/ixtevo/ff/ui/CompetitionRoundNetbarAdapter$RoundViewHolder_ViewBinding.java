/*
 * Binds the icon and the name view of one round item's view holder by id, and nulls them on
 * unbind. A missing id or wrong type fails at bind time.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class CompetitionRoundNetbarAdapter$RoundViewHolder_ViewBinding implements Unbinder {
  private CompetitionRoundNetbarAdapter.RoundViewHolder target;

  public CompetitionRoundNetbarAdapter$RoundViewHolder_ViewBinding(
      CompetitionRoundNetbarAdapter.RoundViewHolder target, View source) {
    this.target = target;

    target.netbarIcon = Utils.findRequiredViewAsType(source, R.id.netbar_icon, "field 'netbarIcon'", ImageView.class);
    target.netbarName = Utils.findRequiredViewAsType(source, R.id.netbar_name, "field 'netbarName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CompetitionRoundNetbarAdapter.RoundViewHolder target = this.target;
    // Guards against a double unbind, which would otherwise pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netbarIcon = null;
    target.netbarName = null;
  }
}
