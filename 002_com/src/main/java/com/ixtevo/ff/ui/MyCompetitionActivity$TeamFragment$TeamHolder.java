package com.ixtevo.ff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.TeamParams;
import com.ixtevo.ff.data.api.model.BeanConstants$TeamOwner;
import com.ixtevo.ff.data.api.model.CompetitionTeamBeans$Row;
import com.ixtevo.ff.ui.base.BasicTeamHolder;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Team row that shows a dismiss action only to the team owner.
 */
class MyCompetitionActivity$TeamFragment$TeamHolder extends BasicTeamHolder {
    @Bind(R.id.btn_action)
    TextView btnDismis;
    @Bind(R.id.match_name)
    TextView tvMatch;
    @Bind(R.id.leader_flag)
    TextView tvFlag;
    final MyCompetitionActivity$TeamFragment fragment;

    MyCompetitionActivity$TeamFragment$TeamHolder(MyCompetitionActivity$TeamFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
    }

    @Override
    public void bindRow(CompetitionTeamBeans$Row row) {
        super.bindRow(row);

        // The match title is left unchanged when there is no match, so a recycled view can keep an
        // earlier title.
        if (row.getMatch() != null) {
            tvMatch.setText(row.getMatch().getFtitle());
        }

        // Comparing from the constant side keeps a null owner flag as "not owner".
        if (BeanConstants$TeamOwner.OWNER.equals(row.getIsOwner())) {
            btnDismis.setVisibility(View.VISIBLE);
            tvFlag.setVisibility(View.VISIBLE);
        } else {
            btnDismis.setVisibility(View.GONE);
            tvFlag.setVisibility(View.GONE);
        }


        // Attached even when the button is hidden; it fires only while visible.
        btnDismis.setOnClickListener(new MyCompetitionActivity$TeamFragment$TeamHolder$DismissClickListener(
                this));

    }

    /**
     * teamBean must hold a non-null team id, or unboxing throws; results are handled on the main
     * thread.
     */
    final void dismissTeam() {
        ApiService.dismissTeam(TeamParams.create(teamBean.getFfightteamid().longValue()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyCompetitionActivity$TeamFragment$TeamHolder$DismissTeamCallback(this));
    }
}
