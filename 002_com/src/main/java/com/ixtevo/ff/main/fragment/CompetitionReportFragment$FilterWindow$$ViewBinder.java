/*
 * Binds the filter popup's progress bar and game grid by id, and sends clicks on filter_submit to
 * onSubmit through a DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears
 * only the two fields; the submit listener stays attached to its view.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevo.ff.R;

public class CompetitionReportFragment$FilterWindow$$ViewBinder<T extends com.ixtevo.ff.main.fragment.CompetitionReportFragment.FilterWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.game_progress, "field 'gameProgress'");
    target.gameProgress = finder.castView(view, R.id.game_progress, "field 'gameProgress'");
    view = finder.findRequiredView(source, R.id.filter_game, "field 'gameGridView'");
    target.gameGridView = finder.castView(view, R.id.filter_game, "field 'gameGridView'");
    view = finder.findRequiredView(source, R.id.filter_submit, "method 'onSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.gameProgress = null;
    target.gameGridView = null;
  }
}
