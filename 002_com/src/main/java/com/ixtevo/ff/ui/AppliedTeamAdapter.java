/*
 * Builds the rows of the applied-team list. Each holder inflates item_applied_team and fills the
 * shared team fields through its parent. It then labels and colors the join button from the row's
 * state and makes the button open JoinTeamActivity for that team.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.CompetitionTeamBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.base.BaseRecyclerAdapter;
import com.ixtevo.ff.ui.base.BasicTeamHolder;
import com.ixtevo.ff.util.UiUtils;

public class AppliedTeamAdapter extends BaseRecyclerAdapter {

    public AppliedTeamAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return new TeamViewHolder(inflater.inflate(R.layout.item_applied_team, parent, false));
    }

    class TeamViewHolder extends BasicTeamHolder {
        @BindView(R.id.btn_action)
        AppCompatTextView joinTeam;

        TeamViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindItem(final CompetitionTeamBeans.Row row) {
            super.bindItem(row);
            getLeaderName(row.getOwner());

            final Context context = itemView.getContext();
            final Resources res = context.getResources();
            // The activity is resolved from the item's context and captured as final so the click
            // listener can start the next screen from it.
            final Activity activity = UiUtils.toActivity(context);

            // The checks run in this order and the first match wins, so the owner's own team reads
            // as joined whatever its join status. Otherwise, with a join status other than 0 or 1,
            // a team with 5 of 5 members shows as full, while a team with 3 of 5 gets the red join
            // style.
            if (row.getFownerid() == SessionManager.getImid()) {    // 队长
                setGrayStyle(joinTeam, res.getString(R.string.join_team_joined));
            } else if (row.getJoinStatus() == 0) {     // 申请中
                setGrayStyle(joinTeam, res.getString(R.string.join_team_joining));
            } else if (row.getJoinStatus() == 1) {     // 已加入
                setGrayStyle(joinTeam, res.getString(R.string.join_team_joined));
            } else if (row.getFjoinedcount() >= row.getFmaxuser()) {
                setGrayStyle(joinTeam, res.getString(R.string.join_team_full));
            } else {
                setRedStyle(joinTeam, res.getString(R.string.join_team));
            }
            // The listener is set whichever branch ran, so a tap opens JoinTeamActivity with the
            // team id, name and contact whatever label is shown.
            joinTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JoinTeamActivity.start(activity, row.getFfightteamid(), row.getFname(), row.getFcontact());
                }
            });
        }
    }
}
