/*
 * Generated binder for the filter popup. It binds two progress bars and three filter grids by id
 * into FilterWindow's fields and wires the submit button to onSubmit. Each lookup fails with the
 * quoted description when the popup layout lacks the id.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevo.ff.R;

public class CompetitionInfoFragment$FilterWindow$$ViewBinder<T extends CompetitionInfoFragment.FilterWindow> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.game_progress, "field 'gameProgress'");
    target.gameProgress = finder.castView(view, R.id.game_progress, "field 'gameProgress'");
    view = (View) finder.findRequiredView(source, R.id.filter_game, "field 'gameGridView'");
    target.gameGridView = finder.castView(view, R.id.filter_game, "field 'gameGridView'");
    view = (View) finder.findRequiredView(source, R.id.filter_status, "field 'statusGridView'");
    target.statusGridView = finder.castView(view, R.id.filter_status, "field 'statusGridView'");
    view = (View) finder.findRequiredView(source, R.id.city_progress, "field 'cityProgress'");
    target.cityProgress = finder.castView(view, R.id.city_progress, "field 'cityProgress'");
    view = (View) finder.findRequiredView(source, R.id.filter_city, "field 'cityGridView'");
    target.cityGridView = finder.castView(view, R.id.filter_city, "field 'cityGridView'");
    // The submit button gets no field, only a click listener, so it is looked up under the
    // method's description.
    view = (View) finder.findRequiredView(source, R.id.filter_submit, "method 'onSubmit'");
    // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so a
    // quick double tap does not run onSubmit and its refresh twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmit();
      }
    });
  }

  /**
   * Only the five view fields are cleared; the click listener set in bind stays on the button.
   */
  @Override
  public void unbind(T target) {
    target.gameProgress = null;
    target.gameGridView = null;
    target.statusGridView = null;
    target.cityProgress = null;
    target.cityGridView = null;
  }
}
