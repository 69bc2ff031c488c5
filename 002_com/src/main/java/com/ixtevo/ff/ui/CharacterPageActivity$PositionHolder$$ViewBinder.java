/*
 * Fills the three text fields of a position row holder from its item view: each id is looked up in
 * source, must exist, and is cast to TextView. unbind only clears those three fields, and, unlike
 * the activity's binder, there is no base binder to call.
 */
package com.ixtevo.ff.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevo.ff.R;

public class CharacterPageActivity$PositionHolder$$ViewBinder<T extends CharacterPageActivity.PositionHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_times, "field 'tvTimes'");
        target.tvTimes = finder.castView(view, R.id.tv_times, "field 'tvTimes'");
        view = (View) finder.findRequiredView(source, R.id.tv_tier, "field 'tvTier'");
        target.tvTier = finder.castView(view, R.id.tv_tier, "field 'tvTier'");
    }

    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.tvTimes = null;
        target.tvTier = null;
    }
}
