/*
 * Wires the popup's three buttons to its click methods and undoes that wiring. The constructor
 * finds each required view, keeps it, and sets a listener that forwards clicks to the matching
 * handler. unbind clears the target first, so a second call throws IllegalStateException, then
 * removes each listener and drops the view references.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevo.ff.R;

public class MatchSignSelectPopupWindow_ViewBinding implements Unbinder {
  private MatchSignSelectPopupWindow target;

  private View joinTeamView;

  private View createTeamView;

  private View cancelView;

  public MatchSignSelectPopupWindow_ViewBinding(final MatchSignSelectPopupWindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and the description names the
    // method in its error message.
    view = Utils.findRequiredView(source, R.id.sign_join_team, "method 'onClickSignJoinTeam'");
    joinTeamView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignJoinTeam(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_create_team, "method 'onClickSignCreateTeam'");
    createTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignCreateTeam();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_cancel, "method 'onClickSigncCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSigncCancel();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed so the views no longer call into a released popup.
    joinTeamView.setOnClickListener(null);
    joinTeamView = null;
    createTeamView.setOnClickListener(null);
    createTeamView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
