/*
 * Butter Knife binding that fills the reward holder's two ImageViews and two TextViews from the
 * item view, and nulls all four on unbind.
 */
package com.ixtevo.ff.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class SignDialog$SignAdapter$RewardHolder_ViewBinding implements Unbinder {
  private SignDialog.SignAdapter.RewardHolder target;

  public SignDialog$SignAdapter$RewardHolder_ViewBinding(SignDialog.SignAdapter.RewardHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from item_sign_reward or has the wrong view type;
    // the quoted name appears in that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
  }

  @Override
  public void unbind() {
    SignDialog.SignAdapter.RewardHolder target = this.target;
    // Unbinding works once, because the target reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.ivOpen = null;
    target.tvDay = null;
    target.tvReward = null;
  }
}
