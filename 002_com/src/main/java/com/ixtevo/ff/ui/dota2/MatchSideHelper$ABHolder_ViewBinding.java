/*
 * Looks up the ability icon and level text views of one ability row by id and stores them in the
 * ABHolder's fields. unbind later clears them. Because unbind first sets target to null, a second
 * unbind throws instead of running again.
 */
package com.ixtevo.ff.ui.dota2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class MatchSideHelper$ABHolder_ViewBinding implements Unbinder {
  private MatchSideHelper.ABHolder target;

  public MatchSideHelper$ABHolder_ViewBinding(MatchSideHelper.ABHolder target, View source) {
    this.target = target;

    target.ivAb = Utils.findRequiredViewAsType(source, R.id.iv_ab, "field 'ivAb'", ImageView.class);
    target.heroLevel = Utils.findRequiredViewAsType(source, R.id.hero_level, "field 'heroLevel'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchSideHelper.ABHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAb = null;
    target.heroLevel = null;
  }
}
