/*
 * Shows one fight's details, starting from the FightInfoBean passed in the "info" extra, which it
 * draws at once and then replaces with a fresh copy fetched from the server. bindFightInfo is the
 * one place that copies the shared fightInfo into the views, the member grid and the favorite
 * icon. Each network callback (refresh, join, favorite) first changes fightInfo or favoriteState,
 * then calls bindFightInfo or updateFavoriteIcon. The join button either opens management for the
 * owner or shows a ConfirmDialog, whose onConfirm sends the join request. Every request is
 * observed on the main thread and its callbacks are dropped once the activity reaches DESTROY.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.ui.ChattingActivity;
import com.ixtevo.ff.data.api.SearchParams;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.BeanConstants;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.DismissFightBeans;
import com.ixtevo.ff.data.api.model.FightInfoBean;
import com.ixtevo.ff.data.api.model.FightInfoResponse;
import com.ixtevo.ff.data.api.model.FightJoinChatGroupBeans;
import com.ixtevo.ff.data.api.model.GameServerBean;
import com.ixtevo.ff.data.api.model.JoinFightBeans;
import com.ixtevo.ff.data.api.model.NetbarBean;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.data.api.model.ShareModel;
import com.ixtevo.ff.data.api.model.UserBean;
import com.ixtevo.ff.group.manager.GroupManager;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.share.ShareDialog;
import com.ixtevo.ff.ui.base.AvatarHolder;
import com.ixtevo.ff.ui.base.GridSpacingItemDecoration;
import com.ixtevo.ff.ui.collection.CollectionEvents;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.LoginGate;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.weaving.AuthInternal;
import com.ixtevo.ff.weaving.EventLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 战斗页面
 *
 */
public class FightInfoActivity extends BaseActivity2 implements ConfirmDialog.ConfirmListener {
    /**
     * Only bindFightInfo sets its label and enabled state, from ownership, process status, join
     * state and member count.
     */
    @BindView(R.id.btn_join)
    Button btnJoin;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.layout_contact)
    RelativeLayout layoutContact;
    /**
     * Enabled only for fights that are not online, so that onPlaceClick can open the netbar
     * detail.
     */
    @BindView(R.id.layout_place)
    View layoutPlace;
    @BindView(R.id.place_arrow)
    View placeArrow;
    @BindView(R.id.rv_members)
    RecyclerView rvMembers;
    /**
     * Hidden when the chat group id is 0, and also used as the anchor view for the Snackbars in
     * joinChatGroup.
     */
    @BindView(R.id.tv_chat_group_layout)
    RelativeLayout tvChatGroupLayout;
    @BindView(R.id.tv_chat_group_name)
    TextView tvChatGroupName;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_datetime)
    TextView tvDatetime;
    @BindView(R.id.tv_game)
    TextView tvGame;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    /**
     * Filled with the joined count and the maximum user count through a format string.
     */
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Starts as the bean from the intent, which may carry only the fight id when built by
     * newIntent. It is replaced whole by server data in loadFightInfo and changed in place by
     * joinFight.
     */
    FightInfoBean fightInfo;
    /**
     * Taken from fightInfo's share data and stamped with type 203 and the fight id. It stays null
     * when the bean has no share data, and it is passed as it is to ShareDialog.
     */
    private ShareModel shareModel;
    private MemberAdapter memberAdapter;
    /**
     * Stays null until onCreateOptionsMenu runs, so updateFavoriteIcon does nothing before the
     * menu exists.
     */
    private MenuItem collectItem;
    /**
     * Is -1 before any bean is bound. updateFavoriteIcon shows the unfavorited icon for any value
     * other than 1, and submitCollectFight sends "add" for it.
     */
    int favoriteState = -1; // 0 not favorite, 1 favorite

    /**
     * Builds an intent from the id alone. The screen stays mostly blank until the response of
     * loadFightInfo fills in the rest.
     */
    @EventLog(btnName = "约战详情", btnLocation = "推送")
    public static Intent newIntent(Context context, long fight) {
        FightInfoBean fightInfo = new FightInfoBean();
        fightInfo.setFfightid(fight);
        return newIntentFromBean(context, fightInfo);
    }

    /**
     * onCreate reads the bean back with getSerializableExtra under the same "info" key, so the two
     * keys must match.
     */
    public static Intent newIntentFromBean(Context context, FightInfoBean fightInfo) {
        Intent intent = new Intent(context, FightInfoActivity.class);
        intent.putExtra("info", fightInfo);
        return intent;
    }

    /**
     * It runs again after each refresh and join. Most views are set in both branches, so they
     * follow the new bean. The game and owner views keep their earlier content when those objects
     * are null.
     */
    private void bindFightInfo() {
        if (fightInfo != null) {
            shareModel = fightInfo.getShare();
            if (shareModel != null) {
                shareModel.setType(203);
                shareModel.setId(fightInfo.getFfightid());
            }

            // favoriteState follows the server's isFav value, passed through Defaults.intOrZero,
            // and the menu icon is updated at once.
            favoriteState = Defaults.intOrZero(fightInfo.getIsFav());
            updateFavoriteIcon();

            GameServerBean game = fightInfo.getGame();
            if (game != null) {
                tvGame.setText(game.getFname());
                // Area and server name are joined with a hyphen, so area A1 and server S2 show as
                // "A1-S2".
                tvServer.setText(String.format("%s-%s",
                        emptyIfNull(game.getAreaName()),
                        emptyIfNull(game.getServerName())));
                ImageLoader2.loadDefault(this, game.getFbanner(), ivImage);
            }

            UserBean owner = fightInfo.getOwner();
            if (owner != null) {
                ImageLoader2.loadAvatar(this, owner.getIcon(), ivAvatar);
            }
            tvTitle.setText(fightInfo.getFtitle());
            tvDatetime.setText(fightInfo.getFstarttime());

            // 战斗类型与地点
            if (BeanConstants.FightType.ONLINE.equals(fightInfo.getFtype())) {
                // An online fight has no place to open, so the arrow is hidden and the row is
                // disabled.
                tvPlace.setText(R.string.fight_type_online);
                placeArrow.setVisibility(View.GONE);
                layoutPlace.setEnabled(false);

            } else {
                // For other fights the place is the netbar name. A missing netbar gives null,
                // which the TextView shows as empty text.
                NetbarBean netbar = fightInfo.getNetbar();
                String place = netbar == null ? null : netbar.getFname();
                if (BeanConstants.FightType.ONLINE.equals(fightInfo.getFtype())) {
                    place = getString(R.string.fight_type_online);
                }

                tvPlace.setText(place);
                placeArrow.setVisibility(View.VISIBLE);
                layoutPlace.setEnabled(true);
            }

            // 约战群号与名称(如果约战群号等于0,则隐藏相关项)
            if (Defaults.longOrZero(fightInfo.getFchatgroupid()) == 0) {
                tvChatGroupLayout.setVisibility(View.GONE);
            } else {
                tvChatGroupLayout.setVisibility(View.VISIBLE);
                tvChatGroupName.setText(getString(R.string.new_fight_chat_group_name,
                        fightInfo.getFtitle()));
            }

            // 联系方式
            if (TextUtils.isEmpty(fightInfo.getFcontact())) {
                layoutContact.setVisibility(View.GONE);
            } else {
                tvContact.setText(fightInfo.getFcontact());
                layoutContact.setVisibility(View.VISIBLE);
            }

            // 队伍介绍
            tvIntroduce.setText(fightInfo.getFdetail());

            // 成员
            memberAdapter.setUsers(fightInfo.getUsers());
            // Joined count and maximum come from the bean as they are. Both are changed locally by
            // joinFight before the refresh returns.
            tvMemberCount.setText(getString(R.string.fight_member_count_format,
                    fightInfo.getFjoinedcount(),
                    fightInfo.getFmaxuser()));

            // 签到进行中/已开始
            if (BeanConstants.FightStatus.CHECKIN.equals(fightInfo.getProcessStatus())) {
                tvStatus.setBackgroundResource(R.drawable.competition_status_valid);
                tvStatus.setText(R.string.fight_status_check_in);
                tvStatus.setVisibility(View.VISIBLE);
            } else if (BeanConstants.FightStatus.STARTED.equals(fightInfo.getProcessStatus())) {
                tvStatus.setBackgroundResource(R.drawable.competition_status_invalid);
                tvStatus.setText(R.string.fight_status_start);
                tvStatus.setVisibility(View.VISIBLE);
            } else {
                tvStatus.setVisibility(View.GONE);
            }

            // 是否是群主
            if (fightInfo.isOwner()) {
                btnJoin.setText(R.string.fight_manage_title);
                if (BeanConstants.FightStatus.STARTED.equals(fightInfo.getProcessStatus())) {
                    btnJoin.setEnabled(false);
                } else {
                    btnJoin.setEnabled(true);
                }

            } else {
                // A non-owner can join only during check-in, when not already joined and when the
                // joined count is below the maximum. For example 5 joined of 5 shows "full",
                // disabled. Any status other than check-in shows the started label, disabled.
                if (BeanConstants.FightStatus.CHECKIN.equals(fightInfo.getProcessStatus())) {
                    if (fightInfo.isJoined()) {
                        btnJoin.setEnabled(false);
                        btnJoin.setText(R.string.fight_status_joined);
                    } else {
                        if (fightInfo.getFjoinedcount() >= fightInfo.getFmaxuser()) {
                            btnJoin.setEnabled(false);
                            btnJoin.setText(R.string.fight_status_full);
                        } else {
                            btnJoin.setEnabled(true);
                            btnJoin.setText(R.string.fight_check_in);
                        }
                    }

                } else {
                    btnJoin.setEnabled(false);
                    btnJoin.setText(R.string.fight_status_start);
                }
            }
        }
    }

    /**
     * Opens the homepage of the fight owner by id, through LoginGate.startWithDailyLimit.
     */
    @OnClick(R.id.iv_avatar)
    void onAvatarClick(View view) {
        if (fightInfo != null) {
            // 点击头像跳转到群主的个人主页
            LoginGate.startWithDailyLimit(this, HomePageActivity.createIntent(this, fightInfo.getFownerid()));
        }
    }

    /**
     * The adapter must exist before bindFightInfo, which calls memberAdapter.setUsers. The intent
     * bean is drawn first, then refreshed. loadFightInfo reads fightInfo's id, so the "info" extra
     * must be present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fight_info);
        setTitle(R.string.fight_info_title);

        // 设置成员列表
        rvMembers.setLayoutManager(new GridLayoutManager(this, 6));
        rvMembers.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        memberAdapter = new MemberAdapter();
        rvMembers.setAdapter(memberAdapter);

        // 初始化约战信息
        fightInfo = (FightInfoBean) getIntent().getSerializableExtra("info");
        bindFightInfo();
        loadFightInfo();
    }

    /**
     * The icon is applied again here because bindFightInfo may already have set favoriteState
     * before collectItem existed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fight_info, menu);
        collectItem = menu.findItem(R.id.action_collect);
        updateFavoriteIcon();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Closes this screen whenever a dismiss-fight response is posted, and the handler runs on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissFightBeans.Response dismissFightResponse) {
        finish();
    }

    /**
     * Share passes shareModel even when it is null. Collect passes the inherited toolbar as its
     * view.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            ShareDialog.share(this, shareModel);
        } else if (item.getItemId() == R.id.action_collect) {
            submitCollectFight(toolbar);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends "cancel" when favoriteState is 1 and "add" otherwise, including the -1 state. Status 0
     * flips the local state, updates the icon and posts a CollectionEvents.FightEvent. Any other
     * status or an error only shows a failure and leaves the state unchanged.
     */
    @AuthInternal.Auth
    private void submitCollectFight(View view) {
        if (fightInfo != null) {
            String action = "add";
            if (favoriteState == 1) {
                action = "cancel";
            }
            // A final copy is needed so the anonymous consumers can capture the chosen action.
            final String action_ = action;
            Consumer<CommonResponse> taskObserver = new Consumer<CommonResponse>() {
                @Override
                public void accept(CommonResponse commonResponse) throws Exception {
                    Logger.debug("FightInfoActivity", "submitCollectFight onNext " + BaseActivity.gson.toJson(commonResponse));
                    if (commonResponse.getStatus() == 0) { // 收藏成功
                        // The flip reads favoriteState at the time of the response, not action_.
                        // For example 1 becomes 0, and -1 or 0 becomes 1.
                        if (favoriteState == 1) {
                            favoriteState = 0;
                        } else {
                            favoriteState = 1;
                        }
                        updateFavoriteIcon();
                        UiUtils.showCollectResult(FightInfoActivity.this, action_, true, commonResponse);
                        EventBus.getDefault().post(new CollectionEvents.FightEvent(fightInfo.getFfightid(), action_, true));

                    } else { // 收藏失败
                        UiUtils.showCollectResult(FightInfoActivity.this, action_, false, commonResponse);
                    }
                }
            };
            Consumer<Object> errorObserver = new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Logger.debug("FightInfoActivity", "submitCollectFight onError");
                    UiUtils.showCollectResult(FightInfoActivity.this, action_, false, null);
                }
            };
            // Callbacks touch views, so they are observed on the main thread. bindUntilEvent stops
            // them once the activity reaches DESTROY.
            WebHelper.favoriteFight(SearchParams.fightCollectParams(fightInfo.getFfightid(), action))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(taskObserver, errorObserver);
        }
    }

    /**
     * Can be called before the menu exists. onCreateOptionsMenu then applies the current state.
     */
    final void updateFavoriteIcon() {
        if (collectItem != null) {
            if (favoriteState == 1) {
                collectItem.setIcon(R.drawable.favor_selector);
            } else {
                collectItem.setIcon(R.drawable.unfavor_selector);
            }
        }
    }

    @EventLog(btnName = "网吧详情", btnLocation = "约战详情")
    @OnClick(R.id.layout_place)
    void onPlaceClick() {
        // Needs a netbar with a nonzero id. Online fights also have the row disabled by
        // bindFightInfo.
        if (fightInfo != null && fightInfo.getNetbar() != null && fightInfo.getNetbar().getFnetbarid() != 0) {
            NetbarDetailActivity.start(this, fightInfo.getNetbar());

        }
    }

    @AuthInternal.Auth
    @OnClick(R.id.btn_join)
    void onSubmitClick(View view) {
        // The owner goes to the manage screen. Others see a confirm prompt built with the contact
        // text, and the join itself starts only in onConfirm.
        if (fightInfo.isOwner()) {
            startActivity(FightManageActivity.createIntent(this, fightInfo));

        } else {
            String email = getString(R.string.fight_confirm_join_tip, fightInfo.getFcontact());
            ConfirmDialog.showDialog(this, email, this);
        }
    }

    @AuthInternal.Auth
    @OnClick(R.id.tv_chat_group_layout)
    void onChatGroupClick(View view) {
        // The ids stay 0 when fightInfo is null, and joinChatGroup then sends nothing. A null
        // group manager also ends the click with no action.
        long fightId = 0;
        long chatGroupId = 0;
        if (fightInfo != null) {
            fightId = Defaults.longOrZero(fightInfo.getFfightid());
            chatGroupId = Defaults.longOrZero(fightInfo.getFchatgroupid());
        }
        GroupManager groupManager = SessionManager.getGroupManager();
        if (groupManager != null) {
            // If the user already has the group locally, the chat opens directly without a join
            // request.
            if (groupManager.hasGroup(chatGroupId)) {
                ChattingActivity.start(this, chatGroupId, 1);
            } else {
                joinChatGroup(fightId, chatGroupId);
            }
        }
    }

    /**
     * On a failed status the Snackbar text is the server's error message when it is non-empty,
     * otherwise the generic join_chat_group_fail string.
     */
    private void joinChatGroup(long fightId, final long chatGroupId) {
        if (fightId != 0 && chatGroupId != 0) {
            Consumer<FightJoinChatGroupBeans.Response> taskObserver = new Consumer<FightJoinChatGroupBeans.Response>() {
                @Override
                public void accept(FightJoinChatGroupBeans.Response response) throws Exception {
                    hideLoadingDialog();
                    if (response != null && response.getStatus() == 0) {
                        ChattingActivity.start(FightInfoActivity.this, chatGroupId, 1);

                    } else {
                        String msg = null;
                        if (response != null && response.getErrorMsg() != null) {
                            msg = response.getErrorMsg().getError();
                        }
                        if (TextUtils.isEmpty(msg)) {
                            msg = getString(R.string.join_chat_group_fail);
                        }
                        Snackbar.make(tvChatGroupLayout, msg, Snackbar.LENGTH_LONG).show();
                    }
                }
            };
            Consumer<Object> errorObserver = new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    hideLoadingDialog();
                    Snackbar.make(tvChatGroupLayout, R.string.join_chat_group_fail, Snackbar.LENGTH_LONG).show();
                }
            };
            // The loading dialog is shown before subscribing, and both the success and the error
            // consumer hide it.
            showLoading(R.string.wait_please);
            WebHelper.joinFightChatGroup(fightId, chatGroupId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(taskObserver, errorObserver);
        }
    }

    /**
     * The response is posted to WebHelper's event bus before any handling. Status 0 marks the bean
     * as joined and redraws at once, so the button shows "joined", then reloads. Status 1025 shows
     * a toast and closes the screen. Other statuses show the server's error or a generic message.
     */
    private void joinFight() {
        Consumer<JoinFightBeans.Response> taskObserver = new Consumer<JoinFightBeans.Response>() {
            @Override
            public void accept(JoinFightBeans.Response response) throws Exception {
                hideLoadingDialog();
                WebHelper.getEventBus().post(response);
                if (response != null && response.getStatus() == 0) {
                    fightInfo.setJoinStatus(BeanConstants.FightJoined.JOINED);
                    bindFightInfo();
                    loadFightInfo();

                } else if (response != null && response.getStatus() == 1025) {
                    Toast.makeText(FightInfoActivity.this, R.string.fight_join_canceled, Toast.LENGTH_LONG).show();
                    finish();

                } else {
                    String msg = ResponseBeans.error(response, getString(R.string.fight_join_failed));
                    Toast.makeText(FightInfoActivity.this, msg, Toast.LENGTH_LONG).show();
                    if (response != null && response.getStatus() == 1024) {
                        // 人数已满，刷新人数及状态
                        fightInfo.setFjoinedcount(fightInfo.getFmaxuser());
                        bindFightInfo();
                        loadFightInfo();
                    }
                }
            }
        };
        Consumer<Object> errorObserver = new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                hideLoadingDialog();
                Toast.makeText(FightInfoActivity.this, R.string.fight_join_failed, Toast.LENGTH_LONG).show();
            }
        };
        showLoading(R.string.wait_please);
        WebHelper.joinFight(fightInfo.getFfightid())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(taskObserver, errorObserver);
    }

    /**
     * Fetches the fight by its fight_id and posts the response to WebHelper's event bus. Status 0
     * replaces fightInfo whole and redraws. Any other status or an error keeps the current bean
     * and shows a toast.
     */
    private void loadFightInfo() {
        Consumer<FightInfoResponse> taskObserver = new Consumer<FightInfoResponse>() {
            @Override
            public void accept(FightInfoResponse response) throws Exception {
                WebHelper.getEventBus().post(response);

                if (response != null && response.getStatus() == 0) {
                    fightInfo = response.getData();
                    bindFightInfo();

                } else {
                    String msg = ResponseBeans.error(response, getString(R.string.fight_info_update_failed));
                    Toast.makeText(FightInfoActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }
        };
        Consumer<Object> errorObserver = new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Toast.makeText(FightInfoActivity.this, R.string.fight_info_update_failed, Toast.LENGTH_LONG).show();
            }
        };
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("fight_id", fightInfo.getFfightid());
        WebHelper.getFightInfo(builder.buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(taskObserver, errorObserver);
    }

    /**
     * Called by ConfirmDialog after the user agrees in the prompt opened by onSubmitClick.
     */
    @Override
    public void onConfirm() {
        joinFight();
    }

    /**
     * Keeps the list reference passed to setUsers. A null list gives zero items, so the grid is
     * empty until data arrives.
     */
    class MemberAdapter extends RecyclerView.Adapter {
        private List<UserBean> users = null;

        /**
         * Every call redraws the whole grid, even when the list did not change.
         */
        public void setUsers(List<UserBean> users) {
            this.users = users;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return users == null ? 0 : users.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
            ((AvatarHolder) viewHolder).bind(users.get(pos));
        }

        /**
         * Each cell inflates item_fight_member1 inside an AvatarHolder. onBindViewHolder casts to
         * AvatarHolder, so every holder must be of that type.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            View view = LayoutInflater.from(FightInfoActivity.this)
                    .inflate(R.layout.item_fight_member1, viewGroup, false);
            return new AvatarHolder(view, FightInfoActivity.this);
        }
    }
}
