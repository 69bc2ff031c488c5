/*
 * Attaches click listeners to the three navigation views of SportsHeaderNavLayout. No view is
 * stored in a field, so unbind has nothing to clear. Each listener receives this binder and the
 * target layout.
 */
package com.ixtevo.ff.ui.baseui;

import android.view.View;

import com.ixtevo.ff.R;

public class SportsHeaderNavLayout$$ViewBinder<T extends com.ixtevo.ff.ui.baseui.SportsHeaderNavLayout> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails if the view is missing. The quoted text only names the handler method in that
        // error.
        view = finder.findRequiredView(source, R.id.layout_competition, "method 'onClickCompetition'");
        view.setOnClickListener(new CompetitionClickListener(this, target));
        view = finder.findRequiredView(source, R.id.layout_fight, "method 'onClickFight'");
        view.setOnClickListener(new FightClickListener(this, target));
        view = finder.findRequiredView(source, R.id.layout_netbar, "method 'onClickNetbar'");
        view.setOnClickListener(new NetbarClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
    }
}
