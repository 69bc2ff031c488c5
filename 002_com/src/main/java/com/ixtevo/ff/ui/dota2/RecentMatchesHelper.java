/*
 * Drives the recent matches section of a player's screen. bindView must run first: it binds the
 * annotated views, stores the activity and account id, and sets up a vertical list whose adapter
 * calls back into this helper. showMatches fills the list or hides the whole section. A tapped row
 * comes back through accept, which opens that match for the stored account. The "all" link opens
 * the full match list.
 */
package com.ixtevo.ff.ui.dota2;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.dota2.MatchInfo;
import com.ixtevo.ff.ui.base.ItemCallback;

import java.util.List;

public class RecentMatchesHelper implements ItemCallback<MatchInfo> {
  @BindView(R.id.layout_matches_title) RelativeLayout layoutMatchesTitle;
  @BindView(R.id.match_list_view) RecyclerView matchListView;
  @BindView(R.id.layout_recent_matches) RelativeLayout layoutRecentMatches;

  RecentMatchesAdapter adapter;

  Activity activity;
  String accountId;

  public void bindView(View view, Activity activity, String accountId) {
    ButterKnife.bind(this, view);
    this.activity = activity;
    this.accountId = accountId;
    matchListView.setLayoutManager(new LinearLayoutManager(activity));
    // With nested scrolling off, the list moves with its scrolling parent instead of taking the
    // scroll gestures itself.
    matchListView.setNestedScrollingEnabled(false);
    adapter = new RecentMatchesAdapter(activity, this);
    matchListView.setAdapter(adapter);
    matchListView.setFocusable(false);
  }

  /**
   * Uses the activity and account id set by bindView, so it only works after bindView.
   */
  @Override public void accept(MatchInfo match) {
    Intent intent = Dota2MatchActivity.createIntent(activity, accountId, match.getMatchId());
    activity.startActivity(intent);
  }

  public void showMatches(List<MatchInfo> matches) {
    // A null or empty list hides the whole section, not just the list. The adapter keeps whatever
    // items it had before.
    if (matches != null && matches.size() != 0) {
      adapter.setItems(matches);
      adapter.notifyDataSetChanged();
    } else {
      layoutRecentMatches.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.tv_matches_all)
  public void onMatchesAllClick() {
    Dota2MatchListActivity.start(activity, accountId);
  }
}
