/*
 * Builds a player's profile page with avatar, name, follow and fan counts, one bound game
 * character, up to five posts, and follow and chat actions. onCreate reads the player id and zone
 * from the intent and starts three requests: user info, bound players and posts. On the signed-in
 * user's own page the cached profile replaces the user-info request. Each request delivers on the
 * main thread and is dropped at DESTROY. The players and posts callbacks each set a three-state
 * flag, and updateEmptyState waits until both are non-null before it picks the tip text and shows
 * sections. The relation field drives the follow label, which follow API is called and which
 * message appears, and onResume reloads it from the user module.
 */
package com.ixtevo.ff.ui;

import io.reactivex.Single;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.chat.ui.ChattingActivity;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.FollowBeans;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.UserBean;
import com.ixtevo.ff.data.api.model.UserInfoListBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.user.module.UserModule;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.util.FollowHelper;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.LoginGate;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.weaving.EventLog;

import java.util.ArrayList;
import java.util.Arrays;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class HomePageActivity extends BaseActivity2 implements PostListHolder.OnPostActionListener {

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.layout_profile)
    View layoutProfile;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvname;
    @BindView(R.id.tv_character_title)
    TextView tvCharacterTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.layout_character_title)
    View layoutCharacterTitle;
    @BindView(R.id.layout_post_title)
    View layoutPostTitle;
    @BindView(R.id.rv_posts)
    RecyclerView rvPosts;
    @BindView(R.id.layout_role)
    View layoutRole;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.follow_status)
    TextView followStatus;
    @BindView(R.id.div_post_bottom)
    View divPostBottom;

    /**
     * Player whose area matches areaId, or else the first row, chosen in loadPlayers. It stays
     * null when no rows arrive, and that marks the character section as empty.
     */
    private PlayerInfo currentPlayer;
    /**
     * Replaced on each players response. It is handed to the character list screen and, on the own
     * page, stored in SessionManager.
     */
    private ArrayList<PlayerInfo> players = new ArrayList<>();
    private PostListAdapter postAdapter;
    /**
     * Null until the posts request finishes. While either flag is null, updateEmptyState does
     * nothing.
     */
    private Boolean postEmpty = null;
    /**
     * Null until the players request finishes. It is then true or false depending on whether a
     * current player was found.
     */
    private Boolean characterEmpty = null;
    private long playerId;
    private int areaId;
    /**
     * Comes from the cached owner profile or from the user-info response. The follow callbacks
     * edit its fan count in place.
     */
    UserBean user = null;
    private HomePageHelper helper = new HomePageHelper();
    /**
     * Relation code read by every follow branch: 1 or 3 means unfollow, 4 or 12 means remove from
     * blacklist, and any other value means follow. It starts at 0, which means follow.
     */
    int relation = 0;

    /**
     * Zone 0, so only a player with area 0 matches; otherwise the first bound player is shown.
     */
    public static Intent createIntent(Context context, long playerId) {
        return createIntent(context, playerId, 0);
    }

    /**
     * The extras "imid" and "areaId" are the keys onCreate reads back. zoneId picks which bound
     * character loadPlayers shows.
     */
    public static Intent createIntent(Context context, long playerId, int zoneId) {
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("imid", playerId);
        intent.putExtra("areaId", zoneId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_page);
        ButterKnife.bind(this);
        setTitle(R.string.character_title);

        // Missing extras read as 0.
        playerId = getIntent().getLongExtra("imid", 0);
        areaId = getIntent().getIntExtra("areaId", 0);

        // 初始化post列表
        rvPosts.setLayoutManager(new LinearLayoutManager(this));
        // Passing this activity as the listener routes post clicks to onItemClick.
        postAdapter = new PostListAdapter(this, R.layout.item_forum_mine, this);
        rvPosts.setAdapter(postAdapter);
        rvPosts.setNestedScrollingEnabled(false);
        // Lets the helper fill the role views later, when showPlayerInfo runs.
        helper.bindView(findViewById(android.R.id.content));

        // Own page: the header comes from the cached profile with no user-info request, and the
        // follow/chat bar is hidden. Here relation is set only by onResume.
        if (playerId == SessionManager.getImid()) {
            user = SessionManager.getOwnerProfile();
            ImageLoader2.loadAvatar(this, user.getIcon(), ivAvatar);
            tvname.setText(user.getShowName());
            tvFollow.setText(getString(R.string.follow_format, Defaults.stringOrDefault(user.getFollow(), "0")));
            tvFans.setText(getString(R.string.fans_format, Defaults.stringOrDefault(user.getFans(), "0")));
            loadPlayers(playerId);
            loadPosts(playerId);
            layoutBottom.setVisibility(View.GONE);
        } else {
            // Another player's page: loadUserInfo fills the header and the relation.
            loadUserInfo(playerId);
            loadPlayers(playerId);
            loadPosts(playerId);
        }
    }

    /**
     * Derives the label, left drawable and colour from relation. Call it after every change to
     * relation.
     */
    final void refreshFollowStatus() {
        followStatus.setText(FollowHelper.getUnfollowText(this, relation));
        followStatus.setCompoundDrawablesWithIntrinsicBounds(FollowHelper.getFollowPageDrawable(this, relation), null, null, null);
        followStatus.setTextColor(FollowHelper.getFollowColor(this, relation));
    }

    /**
     * Asks for a one-element id list and uses the first row when status is 0 and the list is not
     * empty. Errors are ignored, so the header keeps its layout values.
     */
    private void loadUserInfo(long id) {

        Consumer<UserInfoListBeans.Response> onSuccess =
                new Consumer<UserInfoListBeans.Response>() {
                    @Override
                    public void accept(UserInfoListBeans.Response response) {
                        if (response.getStatus() == 0 && response.getData() != null && response.getData().size() > 0) {
                            user = response.getData().get(0);
                            ImageLoader2.loadAvatar(HomePageActivity.this, user.getIcon(), ivAvatar);
                            tvname.setText(user.getShowName());
                            tvFollow.setText(getString(R.string.follow_format, Defaults.stringOrDefault(user.getFollow(), "0")));
                            tvFans.setText(getString(R.string.fans_format, Defaults.stringOrDefault(user.getFans(), "0")));
                            relation = user.getRelation();
                            refreshFollowStatus();
                            // A non-zero relation is pushed into the user module, which is where
                            // onResume later reads the relation from.
                            if (relation != 0) {
                                UserModule userModule = SessionManager.getUserModule();
                                if (userModule != null) {
                                    userModule.updateUserInfo(user);
                                }
                            }
                        }
                    }
                };
        Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        };

        // bindUntilEvent(DESTROY) drops the result once the activity is destroyed, so the
        // callbacks never touch views after that.
        WebHelper.getUserInfoList(Arrays.asList(id))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(onSuccess, onError);
    }

    @OnClick(R.id.tv_fans)
    void onFansListClick() {
        FansActivity.start(this, playerId);
    }

    @OnClick(R.id.tv_follow)
    void onFollowListClick() {
        FollowActivity.start(this, playerId);
    }

    /**
     * Requests page 1 with up to 20 bound players for uid, then sets characterEmpty and calls
     * updateEmptyState on both success and error.
     */
    private void loadPlayers(final long uid) {
        Consumer<GenericsBeans.PagedResponse<PlayerInfo>> onSuccess = new Consumer<GenericsBeans.PagedResponse<PlayerInfo>>() {
            @Override
            public void accept(GenericsBeans.PagedResponse<PlayerInfo> response) {
                if (response.getStatus() == 0) {
                    if (response.getData() != null) {
                        // Clearing first keeps the list equal to the latest response rather than
                        // appending to it.
                        players.clear();
                        players.addAll(response.getData().getRows());
                        if (uid == SessionManager.getImid()) {
                            SessionManager.setPlayers(players);
                        }
                        if (players != null && players.size() > 0) {
                            PlayerInfo player = null;
                            // For example, with areaId 2 and rows in areas 1, 2 and 3, the area-2
                            // row is chosen. With no area-2 row, players.get(0) is used.
                            for (PlayerInfo item : players) {
                                if (item.getAreaId() == areaId) {
                                    player = item;
                                    break;
                                }
                            }
                            currentPlayer = player == null ? players.get(0) : player;
                            helper.showPlayerInfo(currentPlayer);
                        }
                    }
                    // The flag follows currentPlayer, not the row count. Status 0 with null data
                    // therefore counts as empty unless an earlier response set a player.
                    if (currentPlayer == null) {
                        characterEmpty = true;
                    } else {
                        characterEmpty = false;
                    }
                } else {
                    characterEmpty = true;
                }
                updateEmptyState();
            }
        };

        Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                characterEmpty = true;
                updateEmptyState();
            }
        };

        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("Fuid", uid);
        builder.put("page", 1);
        builder.put("size", 20);
        WebHelper.getBoundPlayers(builder.buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(onSuccess, onError);
    }

    /**
     * Requests the first 5 posts by uid. Each row is tagged, then handed to the adapter, and
     * postEmpty is set either way.
     */
    private void loadPosts(final long uid) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("page", 1)
                .put("size", 5);
        builder.put("uid", uid);
        // Runs through doOnSuccess before observeOn. Every row is marked with setFromUser(1) on
        // the thread that delivered the response, before listObserver passes the rows to the
        // adapter.
        Consumer<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>> fromUserObserver = new Consumer<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>>() {
            @Override
            public void accept(GenericsBeans.PagedResponse<ForumBeans.RaiderItem> response) {
                if (response.getData() != null && response.getData().getRows() != null) {
                    for (ForumBeans.RaiderItem item : response.getData().getRows()) {
                        item.setFromUser(1);
                    }
                }
            }
        };

        Consumer<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>> listObserver = new Consumer<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>>() {
            @Override
            public void accept(GenericsBeans.PagedResponse<ForumBeans.RaiderItem> response) {
                // Needs status 0 and at least one row. Otherwise postEmpty becomes true and the
                // adapter keeps its previous items.
                if (response.getStatus() == 0 && response.getData() != null && response.getData().getRows() != null &&
                        response.getData().getRows().size() > 0) {
                    postAdapter.setItems(response.getData().getRows());
                    postEmpty = false;
                } else {
                    postEmpty = true;
                }
                updateEmptyState();
            }
        };

        Consumer<Throwable> errorObserver = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failed request counts as not empty. updateEmptyState then hides the post tip
                // and shows the post section with whatever the adapter holds.
                postEmpty = false;
                updateEmptyState();
            }
        };

        WebHelper.getRaiderItemsByKind(builder.buildParams())
                .doOnSuccess(fromUserObserver)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(listObserver, errorObserver);
    }

    /**
     * Both flags true shows the general empty tip, posts-only empty shows the empty-post tip, and
     * every other case hides the tip. The own page and another user's page use different strings.
     * Sections are only ever set VISIBLE here, never hidden.
     */
    private void updateEmptyState() {
        if (postEmpty == null || characterEmpty == null) {
            return;
        }
        if (Boolean.TRUE.equals(postEmpty) && Boolean.TRUE.equals(characterEmpty)) {
            tvTip.setVisibility(View.VISIBLE);
            if (playerId == SessionManager.getImid()) {
                tvTip.setText(R.string.player_mine_empty);
            } else {
                tvTip.setText(R.string.player_empty);
            }
        } else if (Boolean.TRUE.equals(postEmpty)) {
            tvTip.setVisibility(View.VISIBLE);
            if (playerId == SessionManager.getImid()) {
                tvTip.setText(R.string.player_mine_empty_post);
            } else {
                tvTip.setText(R.string.player_empty_post);
            }
        } else {
            tvTip.setVisibility(View.GONE);
        }
        if (Boolean.FALSE.equals(postEmpty)) {
            layoutPostTitle.setVisibility(View.VISIBLE);
            rvPosts.setVisibility(View.VISIBLE);
            // The divider is shown only on other users' pages, where the bottom bar stays visible.
            if (playerId != SessionManager.getImid()) {
                divPostBottom.setVisibility(View.VISIBLE);
            }
        }
        if (Boolean.FALSE.equals(characterEmpty)) {
            layoutCharacterTitle.setVisibility(View.VISIBLE);
            layoutRole.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_character_all)
    void onCharacterAllClick() {
        // Passes the current list along with whether the page is the signed-in user's own.
        startActivity(GameCharacterListActivity.createIntent(this, players, playerId == SessionManager.getImid()));
    }

    @OnClick(R.id.tv_post_all)
    void onPostAllClick() {
        // Uses the displayed name text, so before user info arrives it is whatever tv_name shows.
        startActivity(PostListActivity.createIntent(this, playerId, tvname.getText().toString()));
    }

    @Override
    public void onItemClick(View v, ForumBeans.RaiderItem raiderItem) {
        LoginGate.startWithReportLimit(this, PostActivity1.newIntentForItem(this, raiderItem));
    }

    /**
     * Before the request, a session id of 0 means nobody is signed in, so the login screen opens
     * instead. On success the fan count changes locally: unfollow subtracts 1 with a floor of 0,
     * so "5" becomes 4 and "0" stays 0; follow adds 1; blacklist removal leaves it as is. A
     * non-numeric count throws inside the try and is left unchanged.
     */
    @OnClick(R.id.layout_follow)
    void onFollowClick(View view) {
        // not logged in: open the login screen instead
        Activity activity = UiUtils.toActivity(view.getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
            return;
        }
        Single<FollowBeans.Response> apiObservable;
        if (relation == 1 || relation == 3) {
            apiObservable = WebHelper.cancelFollow(playerId);
        } else if (relation == 4 || relation == 12) {
            apiObservable = WebHelper.removeBlacklist(playerId);
        } else {
            apiObservable = WebHelper.addFollow(playerId);
        }
        apiObservable.compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<FollowBeans.Response>() {
                    @Override
                    public void accept(FollowBeans.Response response) throws Exception {
                        if (response.getStatus() != 0) {
                            // Uses the server error text when present; otherwise showFollowError
                            // picks a default from relation.
                            String error = response.getErrorMsg() != null ? response.getErrorMsg().getError() : null;
                            showFollowError(error);
                        } else {
                            if (relation == 1 || relation == 3) {
                                try {
                                    int value = Integer.parseInt(Defaults.stringOrDefault(user.getFans(), "0")) - 1;
                                    user.setFans(String.valueOf((value <= 0) ? 0 : value));
                                    tvFans.setText(getString(R.string.fans_format, Defaults.stringOrDefault(user.getFans(), "0")));
                                } catch (Exception e) {
                                }
                                Toast.makeText(HomePageActivity.this, R.string.un_follow_success, Toast.LENGTH_LONG).show();
                            } else if (relation == 4 || relation == 12) {
                                Toast.makeText(HomePageActivity.this, R.string.un_black_success, Toast.LENGTH_LONG).show();
                            } else {
                                try {
                                    int value = Integer.parseInt(Defaults.stringOrDefault(user.getFans(), "0")) + 1;
                                    user.setFans(String.valueOf(value));
                                    tvFans.setText(getString(R.string.fans_format, Defaults.stringOrDefault(user.getFans(), "0")));
                                } catch (Exception e) {
                                }
                                Toast.makeText(HomePageActivity.this, R.string.follow_success, Toast.LENGTH_LONG).show();
                            }
                            // This is overwritten only after the toast branch, so both the toast
                            // and the count change follow the relation as it was before the click.
                            relation = response.getData().getRelation();
                            refreshFollowStatus();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showFollowError(null);
                    }
                });
    }

    /**
     * Before opening the chat with this player, it checks the greeting condition. When the user
     * module says a greeting is due and the cache has no thread with this player, a greeting
     * notice is sent first.
     */
    @EventLog(btnName = "私信", btnLocation = "个人主页")
    @OnClick(R.id.layout_chat)
    void onChatClick(View view) {
        // not logged in: open the login screen instead
        Activity activity = UiUtils.toActivity(view.getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
            return;
        }
        UserModule userModule = SessionManager.getUserModule();
        if (userModule != null && userModule.isNeedShowHiTip(playerId)) {
            ChatController chatController = SessionManager.getChatManager();
            // no conversation yet: add the greeting notice first
            if (chatController != null && chatController.getCacheFacade().findThread(playerId, 0) == null) {
                chatController.getMessageSender().sendNotify(playerId, getString(R.string.create_hi_notify), 0);
            }
        }
        ChattingActivity.start(this, playerId, 0);
    }

    /**
     * A null or empty error is replaced by the failure text that matches the current relation,
     * then shown as a Snackbar on root.
     */
    private void showFollowError(String error) {
        if (TextUtils.isEmpty(error)) {
            if (relation == 1 || relation == 3) {
                error = getResources().getString(R.string.un_follow_fail);
            } else if (relation == 4 || relation == 12) {
                error = getResources().getString(R.string.un_black_fail);
            } else {
                error = getResources().getString(R.string.follow_fail);
            }
        }
        Snackbar.make(root, error, Snackbar.LENGTH_LONG)
                .show();
    }

    /**
     * Each resume reloads relation from the user module, so changes made on other screens show up
     * here. If there is no module, the last value is kept.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserModule userModule = SessionManager.getUserModule();
        if (userModule != null) {
            relation = userModule.getRelation(playerId);
            refreshFollowStatus();
        }
    }
}
