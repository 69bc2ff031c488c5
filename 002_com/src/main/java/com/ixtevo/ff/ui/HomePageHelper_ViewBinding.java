/*
 * Looks up HomePageHelper's annotated views in a source view, stores them in its fields, and wires
 * the trophy button to onTrophyClick. unbind undoes both and may run only once.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class HomePageHelper_ViewBinding implements Unbinder {
  private HomePageHelper target;

  /**
   * Kept so unbind can still detach the click listener after the target's fields are cleared.
   */
  private View trophyView;

  public HomePageHelper_ViewBinding(final HomePageHelper target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, so a layout
    // missing any of these views fails here rather than later.
    target.ivGameAvatar = Utils.findRequiredViewAsType(source, R.id.iv_game_avatar, "field 'ivGameAvatar'", ImageView.class);
    target.tvGameNickname = Utils.findRequiredViewAsType(source, R.id.tv_game_nickname, "field 'tvGameNickname'", TextView.class);
    target.tvGameLine2 = Utils.findRequiredViewAsType(source, R.id.tv_game_line2, "field 'tvGameLine2'", TextView.class);
    target.layoutLolStatistics = Utils.findRequiredView(source, R.id.layout_lol_statistics, "field 'layoutLolStatistics'");
    target.layoutStatistics = Utils.findRequiredView(source, R.id.layout_statistics, "field 'layoutStatistics'");
    view = Utils.findRequiredView(source, R.id.ib_trophy, "field 'ibTrophy' and method 'onTrophyClick'");
    target.ibTrophy = Utils.castView(view, R.id.ib_trophy, "field 'ibTrophy'", ImageButton.class);
    trophyView = view;
    // The debouncing listener drops clicks that follow each other too quickly, so a double tap
    // opens the rank page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrophyClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageHelper target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGameAvatar = null;
    target.tvGameNickname = null;
    target.tvGameLine2 = null;
    target.layoutLolStatistics = null;
    target.layoutStatistics = null;
    target.ibTrophy = null;

    trophyView.setOnClickListener(null);
    trophyView = null;
  }
}
