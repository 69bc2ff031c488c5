/*
 * Copies the game image, name and status text views from a row's source view into the holder's
 * fields, and sets them back to null on unbind. A lookup fails when an id is missing from the
 * layout, and unbind throws if the bindings were already cleared.
 */
package com.ixtevo.ff.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleFragment$GambleHolder_ViewBinding implements Unbinder {
  private GambleFragment.GambleHolder target;

  public GambleFragment$GambleHolder_ViewBinding(GambleFragment.GambleHolder target,
      View source) {
    this.target = target;

    target.ivGame = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'ivGame'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvToBeContinue = Utils.findRequiredViewAsType(source, R.id.tv_to_be_continue, "field 'tvToBeContinue'", TextView.class);
  }

  @Override
  public void unbind() {
    GambleFragment.GambleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGame = null;
    target.tvName = null;
    target.tvToBeContinue = null;
  }
}
