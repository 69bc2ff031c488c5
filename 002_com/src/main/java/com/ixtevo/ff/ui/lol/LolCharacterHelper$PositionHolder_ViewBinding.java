/*
 * Binds the three text views of one position row to a PositionHolder and clears them again. The
 * constructor fills the holder's fields from the row view, and unbind nulls them.
 */
package com.ixtevo.ff.ui.lol;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class LolCharacterHelper$PositionHolder_ViewBinding implements Unbinder {
  private LolCharacterHelper.PositionHolder target;

  public LolCharacterHelper$PositionHolder_ViewBinding(LolCharacterHelper.PositionHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvTier = Utils.findRequiredViewAsType(source, R.id.tv_tier, "field 'tvTier'", TextView.class);
  }

  @Override
  public void unbind() {
    LolCharacterHelper.PositionHolder target = this.target;
    // Nulling target first makes a second unbind call fail here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTimes = null;
    target.tvTier = null;
  }
}
