/*
 * Shows one fight's members and lets the current user remove a member or dismiss the whole fight.
 * The fight arrives as a serialized intent extra. If it is missing, onCreate finishes; otherwise
 * it registers this activity as the paging source, loadPage fetches member rows by page and fight
 * id, and MemberAdapter renders each row through a MemberHolder. The kick icon opens
 * KickDialogFragment, whose OK button calls refuseMember, and a successful refuse drops that row
 * from the adapter. The dismiss button asks for confirmation, and onConfirm cancels the fight on
 * the server, posts the response on the event bus and closes the screen.
 */
package com.ixtevo.ff.ui;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.ui.ChattingActivity;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.lol.PlayerBeans;
import com.ixtevo.ff.data.api.model.DismissFightBeans;
import com.ixtevo.ff.data.api.model.FightInfoBean;
import com.ixtevo.ff.data.api.model.FightManageBeans;
import com.ixtevo.ff.data.api.model.GameServerBean;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.base.BaseViewHolder;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.LoginGate;
import com.ixtevo.ff.util.UiUtils;

import java.util.List;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FightManageActivity extends SwipePageActivity implements ConfirmDialog.ConfirmListener {
    /**
     * The fight is stored under the "info" key, which onCreate reads back with
     * getSerializableExtra.
     */
    public static Intent createIntent(Context context, FightInfoBean fightInfo) {
        Intent intent = new Intent(context, FightManageActivity.class);
        intent.putExtra("info", fightInfo);
        return intent;
    }

    /**
     * Set once in onCreate. Paging, kicking, dismissing and the empty-role hint all read it, and
     * setImp is only reached after it has been checked for null.
     */
    FightInfoBean fightInfo;
    @BindView(R.id.btn_dismiss) View btnDismiss;

    @Override protected int getLayoutId() {
        return R.layout.activity_fight_manage;
    }

    /**
     * Called by the paging base for each page number; fight_id limits the rows to this fight.
     */
    @Override public Single loadPage(int page) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("page", (Object) page);
        builder.put("fight_id", fightInfo.getFfightid());
        return WebHelper.getFightManageRows(builder.buildParams());
    }

    /**
     * Asks the server to remove refuseUserId from this fight, sending the reason id chosen in the
     * kick dialog (1 to 5). A wait dialog is shown before the request, and both result handlers
     * hide it. Results are observed on the main thread because they touch toasts and the adapter.
     * The subscription is bound to the activity's DESTROY event, so no result is delivered once
     * the screen is destroyed.
     */
    protected void refuseMember(long refuseUserId, int reason) {
        Consumer successObserver = new Consumer<DismissFightBeans.Response>() {
            @Override public void accept(DismissFightBeans.Response response) throws Exception {
                hideWaitDialog();
                // Only status 0 counts as success; a null response or any other status shows the
                // failure toast.
                if (response!=null && response.getStatus()==0) {
                    // 刷新界面
                    PageLoaderAdapter adapter = (PageLoaderAdapter)swipeContainer.getRecyclerView().getAdapter();
                    List<FightManageBeans.Row> items = (List<FightManageBeans.Row>)adapter.getItems();
                    // The loop returns right after removing the match, so the for-each iterator
                    // never steps over the changed list. If no row has that user id, the list
                    // stays as it is.
                    for (FightManageBeans.Row row : items) {
                        if (row.getUserId()==refuseUserId) {
                            items.remove(row);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // 未发现剔除成员
                }
                else {
                    // The toast text is built by ResponseBeans.error from the response and the
                    // refuse-failed message.
                    String errorText = ResponseBeans.error(response, getString(R.string.fight_manage_refuse_failed));
                    Toast.makeText(FightManageActivity.this, errorText, Toast.LENGTH_LONG).show();
                }
            }
        };
        // Network and other stream errors end here with the fixed refuse-failed message.
        Consumer errorObserver = new Consumer() {
            @Override public void accept(Object err) throws Exception {
                hideWaitDialog();
                Toast.makeText(FightManageActivity.this, R.string.fight_manage_refuse_failed, Toast.LENGTH_LONG).show();
            }
        };

        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("datefight_id", fightInfo.getFfightid());
        builder.put("refuse_user_id", refuseUserId);
        builder.put("reason_id", (Object) reason);
        showWaitDialog(R.string.wait_please);
        WebHelper.refuseFightUser(builder.buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(successObserver, errorObserver);
    }

    @Override public PageLoaderAdapter createAdapter() {
        return new MemberAdapter(this);
    }

    @Override public String getEmptyText() {
        return getString(R.string.fight_manage_empty_list);
    }

    /**
     * Only shows the confirmation; the server call happens in onConfirm after the user accepts.
     */
    @OnClick(R.id.btn_dismiss) void onDismissClick(View dismissView) {
        ConfirmDialog.showDialog(this, getString(R.string.fight_manage_dismiss_tip), this);
    }

    /**
     * Cancels the fight by fight_id, using the same wait dialog, main-thread delivery and DESTROY
     * binding as refuseMember. On status 0 the response is posted on the WebHelper event bus for
     * any subscriber, and this activity finishes. On any other outcome a toast reports the
     * failure.
     */
    @Override public void onConfirm() {
        Consumer successObserver = new Consumer<DismissFightBeans.Response>() {
            @Override public void accept(DismissFightBeans.Response response) throws Exception {
                hideWaitDialog();
                if (response!=null && response.getStatus()==0) {
                    WebHelper.getEventBus().post(response);
                    finish();
                }
                else {
                    String errorText = ResponseBeans.error(response, getString(R.string.fight_manage_dismiss_failed));
                    Toast.makeText(FightManageActivity.this, errorText, Toast.LENGTH_LONG).show();
                }
            }
        };
        Consumer errorObserver = new Consumer() {
            @Override public void accept(Object err) throws Exception {
                hideWaitDialog();
                Toast.makeText(FightManageActivity.this, R.string.fight_manage_dismiss_failed, Toast.LENGTH_LONG).show();
            }
        };

        showWaitDialog(R.string.wait_please);
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("fight_id", fightInfo.getFfightid());
        WebHelper.cancelJoinedFight(builder.buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(successObserver, errorObserver);
    }

    @Override public String getCacheKey() {
        return null;
    }

    @Override public TypeToken getResponseType() {
        return null;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.fight_manage_title);
        // 解析参数
        fightInfo = (FightInfoBean)getIntent().getSerializableExtra("info");
        // A missing extra ends the activity before setImp, so no page is ever requested without a
        // fight.
        if (fightInfo==null) {
            finish();
        }
        else {
            swipeContainer.setImp(this);
        }
    }


    /**
     * 约战管理界面的成员列表适配器类
     */
    class MemberAdapter extends PageLoaderAdapter<FightManageBeans.Row> {
        public MemberAdapter(Activity context) {
            super(context);
        }
        /**
         * The row view is inflated without attaching it to parent, because RecyclerView attaches
         * item views itself.
         */
        @Override protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
            return new MemberHolder(getLayoutInflater().inflate(R.layout.item_fight_manage, parent, false));
        }
        @Override protected void bindViewHolder(FightManageBeans.Row row, RecyclerView.ViewHolder holder) {
            ((MemberHolder)holder).setItem(row);
        }
    }


    /**
     * 约战管理界面的成员ViewHolder
     */
    class MemberHolder extends BaseViewHolder<FightManageBeans.Row> implements View.OnLongClickListener {
        @BindView(R.id.iv_avatar) ImageView ivAvatar;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_character) TextView tvCharacter;
        @BindView(R.id.tv_statistics) TextView tvStatistics;
        @BindView(R.id.iv_kick) ImageView ivKick;
        @BindView(R.id.iv_chat) ImageView ivChat;
        @BindView(R.id.tv_empty) TextView tvEmtpy;

        /**
         * The row last passed to bindItem. Chat and kick read its user id, so they act on
         * whichever member this recycled holder currently shows.
         */
        protected FightManageBeans.Row row;


        public MemberHolder(View itemView) {
            super(itemView);

            itemView.setOnLongClickListener(this);
        }

        /**
         * Every view state, including button and hint visibility, is set on each call, because
         * holders are reused and values from an earlier row would otherwise stay.
         */
        @Override public void bindItem(FightManageBeans.Row row) {
            this.row = row;
            // 头像和名字
            ImageLoader2.loadAvatar(FightManageActivity.this, row.getIcon(), ivAvatar);
            tvName.setText(row.getNickname());
            // 假如该成员是本人，则踢人和私信按钮都隐藏
            int btnVisibility =
                    (row.getUserId()==SessionManager.getImid() ? View.GONE : View.VISIBLE);
            ivKick.setVisibility(btnVisibility);
            ivChat.setVisibility(btnVisibility);
            // 个人信息（不一定存在）
            String character = "";
            // Both strings stay empty unless a known game fills them, and the hint check below
            // depends on that.
            String statistics = "";
            FightManageBeans.BundleInfo bundleRoleInfo = row.getBundleRoleInfo();
            if (bundleRoleInfo!=null) {
                String totalWinText = getString(R.string.character_total_win);
                // For LOL, the name/server pair and the level come from PlayerInfo, with "- -" as
                // fallback. The statistics line needs recent KDA data, so without it statistics
                // stays empty even when a level is known.
                if (bundleRoleInfo.getGameId()==PlayerInfo.GAME_LOL) {
                    String gameLevel = "- -";
                    PlayerInfo pi = bundleRoleInfo.getPlayerInfo();
                    if (pi!=null) {
                        character = String.format("%s / %s", Defaults.stringOrDefault(pi.getName(), "- -"),
                                Defaults.stringOrDefault(pi.getServerName(), "- -"));
                        gameLevel = getString(R.string.level_format, pi.getLevel());
                    }
                    PlayerBeans.RecentKda radark = bundleRoleInfo.getRecentKda();
                    if (radark!=null) {
                        // The win rate is printed to one decimal with a leading space, for example
                        // 62.5 becomes " 62.5%". The joined line therefore has two spaces before
                        // the number.
                        String winrate = String.format(" %.1f%%",
                                Defaults.percentOf(radark.getWinNum(), radark.getUseNum()));
                        statistics = String.format("%s %s %s", gameLevel, totalWinText, winrate);
                    }
                }
                else if (bundleRoleInfo.getGameId()==PlayerInfo.GAME_DOTA2) {
                    character = String.format("%s / %s", bundleRoleInfo.getName(),
                            getString(R.string.dota2_id_format, bundleRoleInfo.getUid()));
                    statistics = String.format("%s:%s", totalWinText, bundleRoleInfo.getWinRate());
                }
            }
            tvCharacter.setText(character);
            tvStatistics.setText(statistics);
            // 假如没有角色信息和战绩，则显示未绑定的提示
            if (TextUtils.isEmpty(character) && TextUtils.isEmpty(statistics)) {
                // Example: a LOL role that has PlayerInfo but no KDA still fills character, so the
                // hint stays hidden. A role from another game leaves both strings empty, so the
                // hint shows.
                tvEmtpy.setVisibility(View.VISIBLE);
                // The game name in the hint comes from the fight, not the row. stringOrEmpty
                // covers a fight that has no game or no name.
                GameServerBean gameServer = fightInfo.getGame();
                String gameName = null;
                if (gameServer!=null) {
                    gameName = gameServer.getFname();
                }
                gameName = Defaults.stringOrEmpty(gameName);
                tvEmtpy.setText(getString(R.string.fight_manage_bundle_empty, gameName));
            }
            else {
                tvEmtpy.setVisibility(View.GONE);
            }
        }
        /**
         * Opens the member's home page. Area id stays 0 unless the row has bound player info. This
         * handler reads the inherited item, not row, takes its Context from the tapped view, and
         * starts the page through LoginGate.startWithDailyLimit.
         */
        @OnClick(R.id.iv_avatar) void onAvatarClick(View v) {
            int areaid = 0;
            if (item.getBundleRoleInfo()!=null && item.getBundleRoleInfo().getPlayerInfo()!=null) {
                areaid = item.getBundleRoleInfo().getPlayerInfo().getAreaId();
            }
            Intent homeIntent = HomePageActivity.createIntent(v.getContext(),
                    item.getUserId(), areaid);
            LoginGate.startWithDailyLimit(UiUtils.toActivity(v.getContext()), homeIntent);
        }

        @OnClick(R.id.iv_chat) void onChatClick() {
            ChattingActivity.start(FightManageActivity.this, row.getUserId(), 0);
        }

        /**
         * Only opens the reason dialog; the server request runs after OK is pressed there.
         */
        @OnClick(R.id.iv_kick) void onKickClick() {
            KickDialogFragment.show2(FightManageActivity.this, row.getUserId());
        }

        /**
         * Returning false leaves the long click unconsumed.
         */
        @Override public boolean onLongClick(View v) {
            return false;
        }
    }

    /**
     * Dialog for picking a kick reason. The user id is kept in the fragment arguments and the host
     * activity is read when OK is pressed, so both survive the fragment being recreated.
     */
    public static class KickDialogFragment extends DialogFragment {
        @BindView(R.id.radiogroup) RadioGroup radioGroup;
        @BindView(R.id.btn_ok) TextView btnOk;
        FightManageActivity activity;
        long kickUserId;

        /**
         * The user id goes into the arguments under "kickUserId", the key onOKClick reads back.
         * The dialog is shown with the tag "ReportDialog".
         */
        public static void show2(FightManageActivity activity, long kickUserId) {
            KickDialogFragment fragment = new KickDialogFragment();
            fragment.activity = activity;
            fragment.kickUserId = kickUserId;
            Bundle args = new Bundle();
            args.putLong("kickUserId", kickUserId);
            fragment.setArguments(args);
            fragment.show(activity.getFragmentManager(), "ReportDialog");
        }

        /**
         * Drops the title bar and lets back or a tap outside close the dialog.
         */
        @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // 绑定和初始化view
            View rootView = inflater.inflate(R.layout.fragment_kick, container);
            ButterKnife.bind(this, rootView);
            // Any selection enables and recolours OK; nothing here turns it back off.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                    btnOk.setEnabled(true);
                    btnOk.setTextColor(0xFFFF6060);
                }
            });
            return rootView;
        }

        @OnClick(R.id.btn_cancel) void onCancelClick() {
            dismiss();
        }

        @OnClick(R.id.btn_ok) void onOKClick() {
            // Host and user id are read again here, so a fragment recreated after a configuration
            // change still kicks the right member through the current activity.
            activity = (FightManageActivity) getActivity();
            kickUserId = getArguments().getLong("kickUserId");
            dismiss();
            // 得到序号
            int reasonId = 1;
            // Any checked id not listed keeps reason 1, including -1 when nothing is checked. For
            // example, kick_reason3 gives 3.
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.kick_reason2:
                    reasonId = 2;
                    break;
                case R.id.kick_reason3:
                    reasonId = 3;
                    break;
                case R.id.kick_reason4:
                    reasonId = 4;
                    break;
                case R.id.kick_reason5:
                    reasonId = 5;
                    break;
            }
            // 踢人操作
            activity.refuseMember(kickUserId, reasonId);
        }
    }
}
