/*
 * Binds FilterWindow's four view fields and its submit button from the popup's content view, and
 * clears them again in unbind.
 */
package com.ixtevo.ff.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.FilterGridView;

/**
 * Keeps the target and the submit view so that unbind can null the fields and detach the listener.
 */
public class FightFragment$FilterWindow_ViewBinding implements Unbinder {
  private FightFragment.FilterWindow target;

  private View submitView;

  public FightFragment$FilterWindow_ViewBinding(final FightFragment.FilterWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of the wrong type fails here instead of
    // leaving a null field.
    target.gameProgress = Utils.findRequiredViewAsType(source, R.id.game_progress, "field 'gameProgress'", ProgressBar.class);
    target.gameGridView = Utils.findRequiredViewAsType(source, R.id.filter_game, "field 'gameGridView'", FilterGridView.class);
    target.organizerGridView = Utils.findRequiredViewAsType(source, R.id.filter_organizer, "field 'organizerGridView'", FilterGridView.class);
    target.statusGridView = Utils.findRequiredViewAsType(source, R.id.filter_status, "field 'statusGridView'", FilterGridView.class);
    view = Utils.findRequiredView(source, R.id.filter_submit, "method 'onSubmit'");
    submitView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap leads to one onSubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    FightFragment.FilterWindow target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameProgress = null;
    target.gameGridView = null;
    target.organizerGridView = null;
    target.statusGridView = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
