/*
 * Shows one team, fetched by the team id from the intent, and reloads it on each resume. The name,
 * an info line, a horizontal strip of member users and four buttons are filled from the reply. The
 * last good reply is kept in team, and the chat and join handlers read it from there. Two flags
 * decide which buttons show: owner, when the team's owner id equals the session's id, and member,
 * when the user is the owner or the join status equals the joined constant. Each server call
 * observes on the main thread and ends when the activity is destroyed.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.ui.ChattingActivity;
import com.ixtevo.ff.data.api.SearchParams;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.BeanConstants;
import com.ixtevo.ff.data.api.model.DismissTeamBeans;
import com.ixtevo.ff.data.api.model.MatchJoinChatGroupBeans;
import com.ixtevo.ff.data.api.model.TeamDetailBeans;
import com.ixtevo.ff.data.api.model.TeamMemberBean;
import com.ixtevo.ff.data.api.model.UserBean;
import com.ixtevo.ff.group.manager.GroupManager;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.util.FileUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 战队详情: the team, its competition and members. Members open the team's chat group; the captain
 * also sees the applications and may dismiss the team; anyone else may apply to join.
 */
public class TeamDetailActivity extends BaseActivity2 {

    /**
     * Read from the extras in onCreate with a default of 0; start puts it there after passing the
     * caller's boxed id through Defaults.longOrZero.
     */
    private long teamId;
    /**
     * Only forwarded to the applications screen; nothing else here reads it.
     */
    private long matchId;
    /**
     * Set by bindTeam on each successful load and null before the first one; the chat and join
     * click handlers read the chat group id, name and contact from it.
     */
    private TeamDetailBeans.Data team;

    private TextView tvName;
    private TextView tvInfo;
    /**
     * Holds the UserBean list built in bindTeam.
     */
    private CompetitionMemberAdapter memberAdapter;
    private View btnChat;
    private View btnApplications;
    private View btnDismiss;
    private View btnJoin;

    /**
     * The ids go in as primitive longs, so onCreate can read them back with getLongExtra.
     */
    public static void start(Activity activity, Long teamId, Long matchId) {
        Intent intent = new Intent(activity, TeamDetailActivity.class);
        intent.putExtra("team_id", Defaults.longOrZero(teamId));
        intent.putExtra("match_id", Defaults.longOrZero(matchId));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);
        setTitle(R.string.team_detail_title);
        teamId = getIntent().getLongExtra("team_id", 0);
        matchId = getIntent().getLongExtra("match_id", 0);

        tvName = (TextView) findViewById(R.id.tv_name);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        RecyclerView rvMembers = (RecyclerView) findViewById(R.id.rv_members);
        // Horizontal and not reversed, so members run left to right in reply order.
        rvMembers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        memberAdapter = new CompetitionMemberAdapter(this);
        rvMembers.setAdapter(memberAdapter);
        btnChat = findViewById(R.id.btn_chat_group);
        btnApplications = findViewById(R.id.btn_applications);
        btnDismiss = findViewById(R.id.btn_dismiss);
        btnJoin = findViewById(R.id.btn_join);
        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChatGroupClick();
            }
        });
        btnApplications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are passed on, which is the only use of matchId.
                startActivity(TeamApplicationActivity.createIntent(TeamDetailActivity.this, teamId, matchId));
            }
        });
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal runs only from the dialog's confirm callback, never straight from the
                // click.
                ConfirmDialog.showDialog(TeamDetailActivity.this, getString(R.string.my_competition_team_dismiss_tip),
                        new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                dismissTeam();
                            }
                        });
            }
        });
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the name and contact of the last loaded team.
                JoinTeamActivity.start(TeamDetailActivity.this, teamId, team.getFname(), team.getFcontact());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the applications or join screen reloads it.
        loadTeam();
    }

    /**
     * A reply counts as a success only with status 0 and non-null data. Any other reply shows the
     * server's error through FileUtils.showResponseError, with the load-fail string. A thrown
     * error shows the same string in a short toast.
     */
    private void loadTeam() {
        WebHelper.getTeamDetail(SearchParams.fightTeamIdParams(teamId))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<TeamDetailBeans.Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<TeamDetailBeans.Response>() {
                    @Override
                    public void accept(TeamDetailBeans.Response response) {
                        if (response.getStatus() == 0 && response.getData() != null) {
                            bindTeam(response.getData());
                        } else {
                            FileUtils.showResponseError(TeamDetailActivity.this, response, R.string.team_detail_load_fail);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Toast.makeText(TeamDetailActivity.this, R.string.team_detail_load_fail, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void bindTeam(TeamDetailBeans.Data data) {
        team = data;
        tvName.setText(data.getFname());
        // A missing match or netbar becomes an empty string, so the format below gets a string in
        // both places.
        String match = data.getMatch() == null ? "" : Defaults.stringOrEmpty(data.getMatch().getFtitle());
        String netbar = data.getNetbar() == null ? "" : Defaults.stringOrEmpty(data.getNetbar().getFname());
        // Fills five placeholders in order: match title, netbar name, joined count, maximum users
        // and contact. With 3 of 5 joined, the counts are passed as 3 and 5.
        tvInfo.setText(getString(R.string.team_detail_info, match, netbar,
                Defaults.intOrZero(data.getFjoinedcount()), Defaults.intOrZero(data.getFmaxuser()),
                Defaults.stringOrEmpty(data.getFcontact())));

        List<UserBean> users = new ArrayList<>();
        // Members with no user are skipped, so the strip can hold fewer entries than the team has
        // members.
        for (TeamMemberBean member : data.getMembers()) {
            if (member.getUser() != null) {
                users.add(member.getUser());
            }
        }
        memberAdapter.setMembers(users);
        // A full refresh, because setMembers swaps in a new list.
        memberAdapter.notifyDataSetChanged();

        // Example: an owner id of 42 and a session imid of 42 make owner true, which also makes
        // member true.
        boolean owner = Defaults.longOrZero(data.getFownerid()) == SessionManager.getImid();
        boolean member = owner || BeanConstants.TeamJoined.JOINED.equals(data.getJoinStatus());
        btnChat.setVisibility(member ? View.VISIBLE : View.GONE);
        btnApplications.setVisibility(owner ? View.VISIBLE : View.GONE);
        btnDismiss.setVisibility(owner ? View.VISIBLE : View.GONE);
        // Join is the inverse of chat: exactly one of the two is visible.
        btnJoin.setVisibility(member ? View.GONE : View.VISIBLE);
    }

    /** As for a fight: a group the session already has opens at once, any other is joined first. */
    private void onChatGroupClick() {
        // A chat group id of 0, or no group manager in the session, makes the click do nothing.
        final long chatGroupId = Defaults.longOrZero(team.getFchatgroupid());
        GroupManager groupManager = SessionManager.getGroupManager();
        if (chatGroupId == 0 || groupManager == null) {
            return;
        }
        if (groupManager.hasGroup(chatGroupId)) {
            // The 1 passed here is the same value used after a successful join below.
            ChattingActivity.start(this, chatGroupId, 1);
            return;
        }
        // Both callbacks hide this dialog before they do anything else.
        showLoading(R.string.wait_please);
        WebHelper.joinChatGroupMatch(teamId, chatGroupId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<MatchJoinChatGroupBeans.Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<MatchJoinChatGroupBeans.Response>() {
                    @Override
                    public void accept(MatchJoinChatGroupBeans.Response response) {
                        hideLoadingDialog();
                        if (response.getStatus() == 0) {
                            // chatGroupId is final, so this callback can use it.
                            ChattingActivity.start(TeamDetailActivity.this, chatGroupId, 1);
                        } else {
                            FileUtils.showResponseError(TeamDetailActivity.this, response, R.string.join_chat_group_fail);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoadingDialog();
                        Toast.makeText(TeamDetailActivity.this, R.string.join_chat_group_fail, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** A dismissed team is posted on the EventBus, so the team lists reload, and the screen closes. */
    private void dismissTeam() {
        // Builds its parameters with fightTeamInfoParams, while loadTeam uses fightTeamIdParams.
        WebHelper.dismissTeam(SearchParams.fightTeamInfoParams(teamId))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<DismissTeamBeans.Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<DismissTeamBeans.Response>() {
                    @Override
                    public void accept(DismissTeamBeans.Response response) {
                        if (response.getStatus() == 0) {
                            Toast.makeText(TeamDetailActivity.this, R.string.team_disband_success, Toast.LENGTH_LONG).show();
                            // The response object itself is the event, so subscribers receive it
                            // by its class.
                            EventBus.getDefault().post(response);
                            // Runs only after a successful dismiss; on failure the screen stays
                            // open and shows the error.
                            finish();
                        } else {
                            FileUtils.showResponseError(TeamDetailActivity.this, response, R.string.team_disband_fail);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Toast.makeText(TeamDetailActivity.this, R.string.team_disband_fail, Toast.LENGTH_LONG).show();
                    }
                });
    }
}
