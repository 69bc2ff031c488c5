/*
 * Generated binder for the competition card holder. bind looks up each of the five views in the
 * item layout by id and casts it into the matching holder field. unbind clears the same fields.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixtevo.ff.R;

public class CompetitionInfoAdapter$CompetitionInfoHolder$$ViewBinder<T extends CompetitionInfoAdapter.CompetitionInfoHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so a
    // renamed or removed view fails at bind time instead of as a later null dereference.
    view = (View) finder.findRequiredView(source, R.id.item_competition_info_root, "field 'itemCompetitionInfoRoot'");
    target.itemCompetitionInfoRoot = finder.castView(view, R.id.item_competition_info_root, "field 'itemCompetitionInfoRoot'");
    view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.competition_status, "field 'competitionStatus'");
    target.competitionStatus = finder.castView(view, R.id.competition_status, "field 'competitionStatus'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.competition_time, "field 'competitionTime'");
    target.competitionTime = finder.castView(view, R.id.competition_time, "field 'competitionTime'");
  }

  /**
   * Nulling the fields lets the holder stop referencing its views once unbound.
   */
  @Override
  public void unbind(T target) {
    target.itemCompetitionInfoRoot = null;
    target.image = null;
    target.competitionStatus = null;
    target.title = null;
    target.competitionTime = null;
  }
}
