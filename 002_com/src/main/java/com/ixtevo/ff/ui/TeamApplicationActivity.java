/*
 * Shows a paged list of players applying to a fight team and lets the user accept, reject or clear
 * them. createIntent supplies the team and match ids, and onCreate reads them into fields that
 * loadPage and every status request send. Each row's action button confirms and then accepts, a
 * long press offers a menu that rejects, and the options menu rejects everyone at once. Every
 * change shows a progress dialog and calls the server. On status 0 the adapter's item list is
 * edited in place and refreshed; otherwise, or on a thrown error, a Snackbar shows the message.
 */
package com.ixtevo.ff.ui;

import io.reactivex.Single;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.BeanConstants;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.data.api.model.TeamMemberBean;
import com.ixtevo.ff.ui.base.BaseViewHolder;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.UiUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 球队的申请列表
 */
public class TeamApplicationActivity extends SwipePageActivity {

    /**
     * Read from the team_id extra, with 0 if it is absent, and sent with page loads, status
     * updates and the clear request.
     */
    private long fightTeamId;
    /**
     * Read from the match_id extra and sent only with single-applicant status updates.
     */
    private long matchId;
    // 记录被处理过的球员
    private Set<Integer> handledUserIds = new HashSet<>();

    /**
     * Both ids must be set here, because onCreate falls back to 0 for a missing extra.
     */
    public static Intent createIntent(Context context, long tid,
                                      long matchId) {
        Intent intent = new Intent(context, TeamApplicationActivity.class);
        intent.putExtra("team_id", tid);
        intent.putExtra("match_id", matchId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_application;
    }

    @Override
    public Single loadPage(int nextPage) {
        // A request carries the team id and the page number asked for by the paging container.
        WebParamsBuilder p = new WebParamsBuilder();
        p.put("fightteam_id", Long.valueOf(fightTeamId));
        p.put("page", (Object) Integer.valueOf(nextPage));
        // Results are delivered on the main thread, and the subscription ends when the activity is
        // destroyed, so no callback touches views after DESTROY.
        return WebHelper.getTeamApplications(p.buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    public TypeToken getResponseType() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.team_application_title);

        fightTeamId = getIntent().getLongExtra("team_id", 0);
        matchId = getIntent().getLongExtra("match_id", 0);

        // Registers this activity as the container's page source, which makes it call loadPage,
        // createAdapter and getEmptyText.
        swipeContainer.setImp(this);
    }

    /**
     * Sends one applicant's new status, for example ACCEPT from the action button or REJECTED from
     * the long-press menu. On success the applicant's row is removed locally rather than by
     * reloading the page.
     */
    void updateApplyStatus(final int status, final TeamMemberBean bean) {
        WebParamsBuilder p = new WebParamsBuilder();
        p.put("match_id", Long.valueOf(matchId));
        p.put("fightteam_id", Long.valueOf(fightTeamId));
        // The applicant's own user id travels as other_user_id, and getFuserid is unboxed here.
        p.put("other_user_id", bean.getFuserid().longValue());
        p.put("status", (Object) Integer.valueOf(status));
        showProgress(R.string.wait_please);
        Consumer onSuccess = new Consumer<CommonResponse>() {
            @Override
            public void accept(CommonResponse resp) throws Exception {
                hideProgress();
                // Success requires both a non-null response and status 0. Anything else goes to
                // the error branch, which uses the server's message or a default text.
                if (resp != null && resp.getStatus() == 0) {
                    List list = swipeContainer.getAdapter().getItems();
                    // Removes by object, so it is the same bean captured when the row's dialog
                    // opened.
                    list.remove(bean);
                    // When the last applicant is removed, the tip is updated for no rows so the container can
                    // switch to its empty view.
                    if (list.size() == 0) {
                        swipeContainer.updateTip(0);
                    }
                    swipeContainer.getAdapter().notifyDataSetChanged();
                } else {
                    String error = ResponseBeans.error(resp, getString(R.string.team_application_apply_error));
                    Snackbar.make(swipeContainer, error, Snackbar.LENGTH_LONG)
                            .show();
                }
            }
        };
        Consumer onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                hideProgress();
                // A throwable with a null or empty message falls back to the generic apply-error
                // string.
                String error = e.getMessage();
                if (TextUtils.isEmpty(error)) {
                    error = getString(R.string.team_application_apply_error);
                }
                Snackbar.make(swipeContainer, error, Snackbar.LENGTH_LONG)
                        .show();
            }
        };
        WebHelper.setTeamApplicationStatus(p.buildParams()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(onSuccess, onError);
    }

    /**
     * 清空申请名单
     */
    void clearApplications(final List list) {
        // Collects the user ids of the non-null beans in the list. For example, three rows with
        // one null entry send two ids.
        List<Long> userIds = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TeamMemberBean bean = (TeamMemberBean) list.get(i);
            if (bean != null)
                userIds.add(bean.getFuserid());
        }
        WebParamsBuilder p = new WebParamsBuilder();
        p.put("fightteam_id", Long.valueOf(fightTeamId));
        p.putNonEmptyList("other_user_ids", userIds);
        showProgress(R.string.wait_please);
        Consumer onSuccess = new Consumer<CommonResponse>() {
            @Override
            public void accept(CommonResponse commonResponse) throws Exception {
                hideProgress();
                // Only status 0 empties the local list. On failure the rows stay, and the Snackbar
                // explains why.
                if (commonResponse != null
                        && commonResponse.getStatus() == 0) {
                    // Clears the adapter's own list, which is the same list passed into this
                    // method from the options menu.
                    swipeContainer.getAdapter().getItems().clear();
                    swipeContainer.updateTip(0);
                    swipeContainer.getAdapter().notifyDataSetChanged();
                } else {
                    String error = ResponseBeans.error(commonResponse, getString(R.string.team_application_apply_error));
                    Snackbar.make(swipeContainer, error, Snackbar.LENGTH_LONG)
                            .show();
                }
            }
        };
        Consumer onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideProgress();
                String error = throwable.getMessage();
                if (TextUtils.isEmpty(error)) {
                    error = getString(R.string.team_application_apply_error);
                }
                Snackbar.make(swipeContainer, error, Snackbar.LENGTH_LONG)
                        .show();
            }
        };
        // This clears every application in one call, sent through refuseTeamApplicants with only the
        // team id and the collected user ids.
        WebHelper.refuseTeamApplicants(p.buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(onSuccess, onError);
    }

    /**
     * Supplies the row adapter that the paging container fills with TeamMemberBean pages.
     */
    @Override
    public PageLoaderAdapter createAdapter() {
        return new MemberAdapter(this);
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.team_application_empty);
    }

    /**
     * Inflates one application row per item and hands each bean to its holder.
     */
    class MemberAdapter extends PageLoaderAdapter<TeamMemberBean> {

        public MemberAdapter(Activity activity) {
            super(activity);
        }

        @Override
        protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
            return new MemberHolder(getLayoutInflater().inflate(R.layout.item_team_application, parent, false));
        }

        @Override
        protected void bindViewHolder(TeamMemberBean data, RecyclerView.ViewHolder holder) {
            ((MemberHolder) holder).setItem(data);
        }
    }

    /**
     * One application row. The action button and phone icon are wired by the view binding, and
     * long press is wired in the constructor.
     */
    class MemberHolder extends BaseViewHolder<TeamMemberBean> implements View.OnLongClickListener {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.good_at)
        TextView tvGoodAt;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.btn_action)
        TextView tvAction;

        public MemberHolder(View itemView) {
            super(itemView);
            itemView.setOnLongClickListener(this);
        }

        @OnClick(R.id.iv_phone)
        void onPhoneClick(View v) {
            // Dials the number on the bean currently bound to this holder.
            UiUtils.dialPhone(TeamApplicationActivity.this, item.getFmobile());
        }

        @OnClick(R.id.btn_action)
        void onActionClick(View v) {
            // Captured before the dialog opens, so the confirmation text and the request refer to
            // the same applicant.
            final TeamMemberBean target = item;
            ConfirmDialog.showDialog(TeamApplicationActivity.this,
                    TeamApplicationActivity.this.getString(R.string.team_application_accept_tip, item.getFusername()),
                    new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The item is captured when the dialog opens, so a rebind in between
                            // does not change the target.
                            updateApplyStatus(BeanConstants.ApplyStatus.ACCEPT.intValue(), target);
                        }
                    });
        }

        @Override
        public void bindItem(TeamMemberBean u) {
            // The avatar is loaded only when the nested user is present. Name and skill text are
            // set from the bean either way.
            if (u.getUser() != null) {
                ImageLoader2.loadAvatar(TeamApplicationActivity.this, u.getUser().getIcon(), ivAvatar);
            }
            tvName.setText(u.getFusername());
            tvGoodAt.setText(u.getFuserability());
            // The action button is disabled for players whose id is in handledUserIds.
            tvAction.setEnabled(!handledUserIds.contains(item.getFuserid()));
        }

        @Override
        public boolean onLongClick(View v) {
            // Captured at press time, so the dialog acts on this applicant even if the holder is
            // rebound before a choice is made.
            final TeamMemberBean target = item;
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Any entry picked from the fight_manage_long_menu items rejects the captured
                    // applicant, because the which argument is not checked.
                    updateApplyStatus(BeanConstants.ApplyStatus.REJECTED.intValue(), target);
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(TeamApplicationActivity.this);
            builder.setItems(R.array.fight_manage_long_menu, listener);
            builder.show();
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_team_application, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Clearing is offered only when rows exist. An empty list, or any other menu item, falls
        // through to the default handling.
        if (swipeContainer.getAdapter().getItems().size() > 0 && item.getItemId() == R.id.menu_clear) {
            ConfirmDialog.showDialog(this, getString(R.string.team_application_clear_tip), new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // The list is read when the user confirms, not when the menu is tapped.
                    clearApplications(swipeContainer.getAdapter().getItems());
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
