/*
 * Looks up six child views of a match-list row by resource id and stores them into the holder's
 * fields, throwing if any is missing or of the wrong type. unbind later clears those fields so the
 * holder no longer references the row's views.
 */
package com.ixtevo.ff.ui.dota2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class Dota2MatchListHolder_ViewBinding implements Unbinder {
  private Dota2MatchListHolder target;

  public Dota2MatchListHolder_ViewBinding(Dota2MatchListHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvGameMode = Utils.findRequiredViewAsType(source, R.id.tv_game_mode, "field 'tvGameMode'", TextView.class);
    target.tvWin = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'tvWin'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvKda = Utils.findRequiredViewAsType(source, R.id.tv_kda, "field 'tvKda'", TextView.class);
    target.tvKdaDetail = Utils.findRequiredViewAsType(source, R.id.tv_kda_detail, "field 'tvKdaDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    Dota2MatchListHolder target = this.target;
    // unbind works only once: target is nulled before the fields are cleared, so a second call
    // throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvGameMode = null;
    target.tvWin = null;
    target.tvDate = null;
    target.tvKda = null;
    target.tvKdaDetail = null;
  }
}
