/*
 * Binds a RecentMatchesHelper's title, list and section views into its fields, and routes taps on
 * the "all matches" view to onMatchesAllClick. unbind reverses both steps and may run only once.
 */
package com.ixtevo.ff.ui.dota2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class RecentMatchesHelper_ViewBinding implements Unbinder {
  private RecentMatchesHelper target;

  /**
   * The "all matches" view has no field on the target, so it is kept here for unbind to detach its
   * listener.
   */
  private View viewAllMatchesView;

  public RecentMatchesHelper_ViewBinding(final RecentMatchesHelper target, View source) {
    this.target = target;

    View view;
    target.layoutMatchesTitle = Utils.findRequiredViewAsType(source, R.id.layout_matches_title, "field 'layoutMatchesTitle'", RelativeLayout.class);
    target.matchListView = Utils.findRequiredViewAsType(source, R.id.match_list_view, "field 'matchListView'", RecyclerView.class);
    target.layoutRecentMatches = Utils.findRequiredViewAsType(source, R.id.layout_recent_matches, "field 'layoutRecentMatches'", RelativeLayout.class);
    // Throws at bind time if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.tv_matches_all, "method 'onMatchesAllClick'");
    viewAllMatchesView = view;
    // Debouncing drops rapid repeated taps, so the match list is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatchesAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecentMatchesHelper target = this.target;
    // Rejects a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMatchesTitle = null;
    target.matchListView = null;
    target.layoutRecentMatches = null;

    viewAllMatchesView.setOnClickListener(null);
    viewAllMatchesView = null;
  }
}
