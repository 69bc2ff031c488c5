/*
 * Wires SportsFragment's four view fields and four clickable tiles from the inflated layout, and
 * undoes that on unbind. The constructor assigns the views into the target and gives each tile a
 * DebouncingOnClickListener that calls the matching handler. It keeps the tile views so unbind can
 * clear their listeners. unbind works once, throws on a second call, and then hands off to the
 * parent binding.
 */
package com.ixtevo.ff.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class SportsFragment_ViewBinding extends MainFragment_ViewBinding {
  private SportsFragment target;

  private View competitionView;

  private View fightView;

  private View netbarView;

  private View betView;

  public SportsFragment_ViewBinding(final SportsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain every id used here.
    // The quoted text names the field or method for that error.
    target.appbar = Utils.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutSportsHeader = Utils.findRequiredView(source, R.id.layout_sports_header, "field 'layoutSportsHeader'");
    view = Utils.findRequiredView(source, R.id.layout_competition, "method 'onClickCompetition'");
    competitionView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCompetition(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fight, "method 'onClickFight'");
    fightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFight(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_netbar, "method 'onClickNetbar'");
    netbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNetbar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bet, "method 'onClickBet'");
    betView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBet(v);
      }
    });
  }

  @Override
  public void unbind() {
    SportsFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.layoutSportsHeader = null;

    // Removing the listeners stops the tile views from keeping references to the fragment.
    competitionView.setOnClickListener(null);
    competitionView = null;
    fightView.setOnClickListener(null);
    fightView = null;
    netbarView.setOnClickListener(null);
    netbarView = null;
    betView.setOnClickListener(null);
    betView = null;

    // The parent unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
