/*
 * Connects the four view fields of RecordSideLayout to their views by id and clears them again.
 * bind finds each id in the source and casts it to the field's type. unbind sets the same four
 * fields to null, so both methods must cover the same fields. RecordSideLayout's setupView and
 * updateRecord use these fields directly after binding.
 */
package com.ixtevo.ff.ui.baseui;

import android.view.View;

import com.ixtevo.ff.R;

public class RecordSideLayout$$ViewBinder<T extends com.ixtevo.ff.ui.baseui.RecordSideLayout> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails with an error naming ivSide if the inflated layout has no iv_side view.
        view = finder.findRequiredView(source, R.id.iv_side, "field 'ivSide'");
        target.ivSide = finder.castView(view, R.id.iv_side, "field 'ivSide'");
        view = finder.findRequiredView(source, R.id.tv_kda, "field 'tvKda'");
        target.tvKda = finder.castView(view, R.id.tv_kda, "field 'tvKda'");
        view = finder.findRequiredView(source, R.id.tv_gold, "field 'tvGold'");
        target.tvGold = finder.castView(view, R.id.tv_gold, "field 'tvGold'");
        view = finder.findRequiredView(source, R.id.rv_detail, "field 'rvDetail'");
        target.rvDetail = finder.castView(view, R.id.rv_detail, "field 'rvDetail'");
    }

    @Override
    public void unbind(T target) {
        target.ivSide = null;
        target.tvKda = null;
        target.tvGold = null;
        target.rvDetail = null;
    }
}
