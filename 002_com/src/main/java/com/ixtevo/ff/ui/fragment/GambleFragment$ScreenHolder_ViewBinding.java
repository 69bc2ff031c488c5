/*
 * Fills the six views of a session tile holder from its item view by id: icon, name, amount, extra
 * image, selection mark and lock mark. A missing id makes construction fail. unbind nulls every
 * field and refuses a second call with an IllegalStateException, because the target reference is
 * cleared first.
 */
package com.ixtevo.ff.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleFragment$ScreenHolder_ViewBinding implements Unbinder {
  private GambleFragment.ScreenHolder target;

  public GambleFragment$ScreenHolder_ViewBinding(GambleFragment.ScreenHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the item layout the adapter inflates, or the holder cannot be built.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
  }

  @Override
  public void unbind() {
    GambleFragment.ScreenHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvValue = null;
    target.ivFirst = null;
    target.ivSelected = null;
    target.ivLock = null;
  }
}
