/*
 * Connects FightFragment.FilterWindow to its pop-up layout by filling the progress bar and the
 * three filter grids, then attaching FilterSubmitClickListener to filter_submit, the view named in
 * onSubmit's @OnClick. Unbind clears the four view fields so the window no longer holds those
 * views.
 */
package com.ixtevo.ff.main.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.baseui.FilterGridView;

public class FightFragment$FilterWindow$$ViewBinder<T extends FightFragment.FilterWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup is required and cast to the field's type, so a layout that lacks one of
        // these ids, or uses a different view class for it, fails during bind instead of leaving a
        // null field.
        target.gameProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.game_progress, "field 'gameProgress'"), R.id.game_progress, "field 'gameProgress'");
        target.gameGridView = (FilterGridView) finder.castView((View) finder.findRequiredView(source, R.id.filter_game, "field 'gameGridView'"), R.id.filter_game, "field 'gameGridView'");
        target.organizerGridView = (FilterGridView) finder.castView((View) finder.findRequiredView(source, R.id.filter_organizer, "field 'organizerGridView'"), R.id.filter_organizer, "field 'organizerGridView'");
        target.statusGridView = (FilterGridView) finder.castView((View) finder.findRequiredView(source, R.id.filter_status, "field 'statusGridView'"), R.id.filter_status, "field 'statusGridView'");
        ((View) finder.findRequiredView(source, R.id.filter_submit, "method 'onSubmit'")).setOnClickListener(new FilterSubmitClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.gameProgress = null;
        target.gameGridView = null;
        target.organizerGridView = null;
        target.statusGridView = null;
    }
}
