/*
 * Binds one competition team row into three text views: team name, a leader line and a round line.
 * Each bind makes the whole row open TeamDetailActivity for that team. The two style helpers let
 * subclasses turn a button into either a disabled gray state or an enabled red-bordered state.
 */
package com.ixtevo.ff.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.CompetitionTeamBeans;
import com.ixtevo.ff.ui.TeamDetailActivity;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.util.UiUtils;

/**
 * 各个团队对战列表的Holder, 封装了一些可重用的View
 */
public class BasicTeamHolder
        extends BaseViewHolder<CompetitionTeamBeans.Row> {

    @BindView(R.id.team_name)
    TextView teamName;
    @BindView(R.id.team_leader)
    TextView teamLeader;
    @BindView(R.id.round)
    TextView round;

    public BasicTeamHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns an empty string for a null owner, so the leader format never receives null from a
     * missing owner.
     */
    protected String getLeaderName(CompetitionTeamBeans.TeamLeaderUserBean owner) {
        return owner != null
               ? Defaults.stringOrEmpty(owner.getFusername())
               : "";
    }

    protected void setGrayStyle(TextView btn, String text) {
        btn.setText(text);
        btn.setBackgroundResource(R.drawable.round_gray);
        btn.setTextColor(0xFFBBBBBB);
        btn.setEnabled(false);
    }

    @Override
    public void bindItem(final CompetitionTeamBeans.Row data) {
        String name = getLeaderName(data.getOwner());
        final Context context = teamName.getContext();
        final Resources res = context.getResources();
        final Activity activity = UiUtils.toActivity(context);

        teamName.setText(data.getFname());
        // The team_leader format takes three arguments in this order: leader name, joined count
        // and maximum users.
        teamLeader.setText(res.getString(R.string.team_leader, name, data.getFjoinedcount(), data.getFmaxuser()));
        // 1 is the fallback handed to Defaults.longOrDefault for the games id shown in the round
        // line.
        long seasonId = Defaults.longOrDefault(data.getFgamesid(), 1);
        round.setText(res.getString(R.string.round, seasonId));

        // The listener is replaced on every bind, so a recycled holder always opens the row it
        // currently shows. The activity and data are captured for the click.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamDetailActivity.start(activity, data.getFfightteamid(), data.getFmatchid());
            }
        });
    }

    protected void setRedStyle(TextView btn, String text) {
        btn.setText(text);
        btn.setBackgroundResource(R.drawable.round_red_border);
        btn.setTextColor(0xFFFF6060);
        btn.setEnabled(true);
    }
}
