/*
 * Binds the four views of one competition row to a CompetitionHolder: logo image, status label,
 * title and start time. The binder implements the interface directly and has no parent binder, so
 * neither bind nor unbind makes a super call.
 */
package com.ixtevo.ff.ui;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;

public class MyCompetitionActivity$CompetitionFragment$CompetitionHolder$$ViewBinder<T extends MyCompetitionActivity.CompetitionFragment.CompetitionHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The source is the row's item view, which the holder passes in when it binds itself.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.competition_status, "field 'competitionStatus'");
    target.competitionStatus = (AppCompatTextView) finder.castView(view, R.id.competition_status, "field 'competitionStatus'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (AppCompatTextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.competition_time, "field 'competitionTime'");
    target.competitionTime = (AppCompatTextView) finder.castView(view, R.id.competition_time, "field 'competitionTime'");
  }

  @Override
  public void unbind(T target) {

    // Every field bound above is nulled, so the holder keeps no view references.
    target.image = null;
    target.competitionStatus = null;
    target.title = null;
    target.competitionTime = null;
  }
}
