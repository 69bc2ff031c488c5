/*
 * Fills the six view fields of a GambleParticipatesActivity.Holder from its item view and nulls
 * them on unbind. Unlike the activity bindings it has no base class and no click handlers, so it
 * implements Unbinder directly. Each lookup throws if the id is absent from the item layout or the
 * view has the wrong widget type, so the row layout and these ids must stay in step.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class GambleParticipatesActivity$Holder_ViewBinding implements Unbinder {
  private GambleParticipatesActivity.Holder target;

  public GambleParticipatesActivity$Holder_ViewBinding(GambleParticipatesActivity.Holder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.tvBet = Utils.findRequiredViewAsType(source, R.id.tv_bet, "field 'tvBet'", TextView.class);
    target.ivWin = Utils.findRequiredViewAsType(source, R.id.iv_win, "field 'ivWin'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    GambleParticipatesActivity.Holder target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvLine2 = null;
    target.tvBet = null;
    target.ivWin = null;
    target.tvTime = null;
  }
}
