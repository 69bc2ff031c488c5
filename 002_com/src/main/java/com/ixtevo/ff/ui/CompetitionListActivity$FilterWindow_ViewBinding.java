/*
 * Binds the filter popup's views to FilterWindow's fields and wires its submit button, then clears
 * both again on unbind. The constructor looks up each view by id under the popup's root view and
 * fails if any is missing. It keeps the submit view so that unbind can detach its listener.
 */
package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.FilterGridView;

public class CompetitionListActivity$FilterWindow_ViewBinding implements Unbinder {
  private CompetitionListActivity.FilterWindow target;

  private View submitView;

  public CompetitionListActivity$FilterWindow_ViewBinding(final CompetitionListActivity.FilterWindow target,
      View source) {
    this.target = target;

    View view;
    target.gameProgress = Utils.findRequiredViewAsType(source, R.id.game_progress, "field 'gameProgress'", ProgressBar.class);
    target.gameGridView = Utils.findRequiredViewAsType(source, R.id.filter_game, "field 'gameGridView'", FilterGridView.class);
    target.statusGridView = Utils.findRequiredViewAsType(source, R.id.filter_status, "field 'statusGridView'", FilterGridView.class);
    target.cityProgress = Utils.findRequiredViewAsType(source, R.id.city_progress, "field 'cityProgress'", ProgressBar.class);
    target.cityGridView = Utils.findRequiredViewAsType(source, R.id.filter_city, "field 'cityGridView'", FilterGridView.class);
    view = Utils.findRequiredView(source, R.id.filter_submit, "method 'onSubmit'");
    submitView = view;
    // A ButterKnife debouncing listener that forwards the click to onSubmit, so a quick double tap
    // does not submit twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    CompetitionListActivity.FilterWindow target = this.target;
    // A second unbind call, or a call after clearing, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameProgress = null;
    target.gameGridView = null;
    target.statusGridView = null;
    target.cityProgress = null;
    target.cityGridView = null;

    // Detaching the listener drops the anonymous class's reference to the popup, so a view that
    // outlives the popup does not keep it alive.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
