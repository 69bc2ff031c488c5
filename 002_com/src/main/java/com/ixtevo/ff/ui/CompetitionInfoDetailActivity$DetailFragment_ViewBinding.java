/*
 * Connects DetailFragment's fields to views in its inflated layout and routes clicks on the sign
 * button and the team row to onSignClick and onTeamClick. Each lookup uses ButterKnife's
 * required-view helpers, which throw an exception naming the field when the id is missing or the
 * view has a different type. unbind reverses the setup: it clears every field and removes both
 * click listeners.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class CompetitionInfoDetailActivity$DetailFragment_ViewBinding implements Unbinder {
  private CompetitionInfoDetailActivity.DetailFragment target;

  /**
   * Kept so unbind can remove the listener from the sign button.
   */
  private View signView;

  /**
   * Kept so unbind can remove the listener from the team row.
   */
  private View teamView;

  public CompetitionInfoDetailActivity$DetailFragment_ViewBinding(final CompetitionInfoDetailActivity.DetailFragment target, View source) {
    this.target = target;

    View view;
    target.competitionTime = Utils.findRequiredViewAsType(source, R.id.competition_time, "field 'competitionTime'", TextView.class);
    target.competitionPlace = Utils.findRequiredViewAsType(source, R.id.competition_place, "field 'competitionPlace'", TextView.class);
    target.rvNetbar = Utils.findRequiredViewAsType(source, R.id.recycler_view_netbar, "field 'rvNetbar'", RecyclerView.class);
    target.competitionMember = Utils.findRequiredViewAsType(source, R.id.competition_member, "field 'competitionMember'", TextView.class);
    target.recyclerViewMember = Utils.findRequiredViewAsType(source, R.id.recycler_view_member, "field 'recyclerViewMember'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.competition_sign, "field 'competitionSign' and method 'onSignClick'");
    target.competitionSign = Utils.castView(view, R.id.competition_sign, "field 'competitionSign'", Button.class);
    signView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a quick double tap runs onSignClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSignClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.competition_team_layout, "field 'competitionTeamLayout' and method 'onTeamClick'");
    target.competitionTeamLayout = Utils.castView(view, R.id.competition_team_layout, "field 'competitionTeamLayout'", RelativeLayout.class);
    teamView = view;
    // Same debounced wiring for the team row, so a double tap cannot start the applied teams
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTeamClick(clicked);
      }
    });
    target.competitionTeamDiv = Utils.findRequiredView(source, R.id.competition_team_div, "field 'competitionTeamDiv'");
    target.ivRewards = Utils.findRequiredViewAsType(source, R.id.iv_rewards, "field 'ivRewards'", ImageView.class);
    target.layoutRewards = Utils.findRequiredView(source, R.id.layout_rewards, "field 'layoutRewards'");
    target.tvRunnerup = Utils.findRequiredViewAsType(source, R.id.tv_runnerup, "field 'tvRunnerup'", TextView.class);
    target.tvChampion = Utils.findRequiredViewAsType(source, R.id.tv_champion, "field 'tvChampion'", TextView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
  }

  @Override
  public void unbind() {
    CompetitionInfoDetailActivity.DetailFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.competitionTime = null;
    target.competitionPlace = null;
    target.rvNetbar = null;
    target.competitionMember = null;
    target.recyclerViewMember = null;
    target.competitionSign = null;
    target.competitionTeamLayout = null;
    target.competitionTeamDiv = null;
    target.ivRewards = null;
    target.layoutRewards = null;
    target.tvRunnerup = null;
    target.tvChampion = null;
    target.tvThird = null;

    // The listeners are removed so the views no longer hold references to the fragment.
    signView.setOnClickListener(null);
    signView = null;
    teamView.setOnClickListener(null);
    teamView = null;
  }
}
