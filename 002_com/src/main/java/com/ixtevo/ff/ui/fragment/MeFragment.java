/*
 * Builds the personal tab: a header with avatar, name, follow and fan counts and the bound game
 * character, followed by a list of navigation rows taken from NavManager.getMeItems(). When
 * the fragment becomes visible (onResume while not hidden, or onHiddenChanged to shown),
 * refreshUserInfo rebuilds the header and loadStatistics refreshes the row counts. EventBus
 * subscriber methods redraw parts of the screen when chat, friend, forum, push or profile changes
 * are posted. Taps on the header and on most rows go through a loginThen... method, which sends a
 * user with IM id 0 to LoginActivity and otherwise calls the matching open... method. The action
 * bar's home button toggles night mode and restarts MainActivity.
 */
package com.ixtevo.ff.ui.fragment;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.chat.message.ChatUtil;
import com.ixtevo.ff.chat.event.NewFriendEvent;
import com.ixtevo.ff.chat.model.ChatUpdateEvent;
import com.ixtevo.ff.data.api.NavManager;
import com.ixtevo.ff.data.api.ForumHelper;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.StatisticsBeans;
import com.ixtevo.ff.data.api.model.UserBean;
import com.ixtevo.ff.download.DownloadManager;
import com.ixtevo.ff.main.MainActivity;
import com.ixtevo.ff.service.PushChecker;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.BindGameCharacterActivity;
import com.ixtevo.ff.ui.BrowserNoTitleActivity;
import com.ixtevo.ff.ui.BrowserTitleActivity;
import com.ixtevo.ff.ui.CharacterItemHelper;
import com.ixtevo.ff.ui.FansActivity;
import com.ixtevo.ff.ui.FollowActivity;
import com.ixtevo.ff.ui.GameCharacterListActivity;
import com.ixtevo.ff.ui.HomePageActivity;
import com.ixtevo.ff.ui.MessageActivity;
import com.ixtevo.ff.ui.MyGambleListActivity;
import com.ixtevo.ff.ui.MySportsActivity;
import com.ixtevo.ff.ui.NotifyCenterActivity;
import com.ixtevo.ff.ui.OfflineVideoActivity;
import com.ixtevo.ff.ui.OneRmbActivity;
import com.ixtevo.ff.ui.PersonalDetailsActivity;
import com.ixtevo.ff.ui.SettingActivity;
import com.ixtevo.ff.ui.collection.CollectionActivity;
import com.ixtevo.ff.user.module.UserModuleEvent;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.weaving.AuthInternal;
import com.ixtevo.ff.weaving.EventLog;
import com.ixtevo.ff.weaving.EventLogModule;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle2.android.FragmentEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MeFragment extends MainFragment {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.iv_game)
    ImageView ivGame;
    @BindView(R.id.tv_character_v)
    TextView tvCharacterV;
    @BindView(R.id.character_all)
    TextView tvCharacterAll;
    @BindView(R.id.layout_character)
    View layoutCharacter;
    @BindView(R.id.rv_list)
    RecyclerView rvlist;
    @BindView(R.id.scroll_container)
    ScrollView scrollContainer;
    @BindView(R.id.layout_bound_tip)
    View layoutBoundTip;

    private static final String TAG = MeFragment.class.getSimpleName();
    /**
     * Created in onViewCreated. loadStatistics and the chat and forum subscribers call
     * notifyDataSetChanged on it, so they assume the view already exists.
     */
    NavAdapter navAdapter;
    /**
     * Attached to layoutCharacter once in onViewCreated and filled by refreshUserInfo only when a
     * player with a non-zero area id is current.
     */
    CharacterItemHelper characterItemHelper;
    /**
     * Payload of the last response with status 0. While it is null, the rows with id 26 and 27
     * show an empty message string instead of a count.
     */
    StatisticsBeans.Data statisticsData;

    /**
     * Stays null until onCreateOptionsMenu runs, so an updateNotifyIcon call from onResume before
     * the menu exists does nothing.
     */
    MenuItem notifyMenuItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, neither onCreateOptionsMenu nor onOptionsItemSelected is called. The
        // notify icon, the settings entry and the night-mode toggle on the home button would then
        // stop working.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the EventBus call in onDestroyView on the same instance. The subscribers
        // below touch navAdapter and tvName, which exist only between these two callbacks.
        EventBus.getDefault().register(this);
        characterItemHelper = new CharacterItemHelper();
        // Must come before any bindData call; refreshUserInfo makes that call from onResume, which
        // runs after this.
        characterItemHelper.bindView(getContext(), layoutCharacter);
        rvlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list sits inside scrollContainer, which does the scrolling. scrollToTop therefore
        // moves only scrollContainer.
        rvlist.setNestedScrollingEnabled(false);
        navAdapter = new NavAdapter();
        rvlist.setAdapter(navAdapter);
    }
    /**
     * The home button is shown as "up" but onOptionsItemSelected uses it as the day/night switch,
     * and updateNightModeIcon sets its picture.
     */
    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        updateNightModeIcon();
    }

    /**
     * Showing or hiding a fragment through the fragment manager does not call onResume, so the
     * same refresh runs here. Unlike onResume, this path does not call updateNotifyIcon.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (SessionManager.isLoggedIn()) {
                SessionManager.refreshProfile();
            }
            loadStatistics();
            refreshUserInfo();
        }
    }

    @Override
    public boolean scrollToTop() {
        // Guarded because this can be called after the view is destroyed, when the bound field may
        // be null. It still returns true in that case.
        if (scrollContainer != null) {
            scrollContainer.smoothScrollTo(0, 0);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // Paired with the EventBus call in onViewCreated, before super tears down the views the
        // subscribers use.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires for a hidden fragment when the host activity resumes. Only the
        // visible one reloads profile, statistics and icons.
        if (!isHidden()) {
            if (SessionManager.isLoggedIn()) {
                SessionManager.refreshProfile();
            }
            loadStatistics();
            refreshUserInfo();
            updateNotifyIcon();
        }
    }

    /**
     * Builds joinPoint from avatarClickJp, this fragment and the clicked view. It passes joinPoint
     * twice, once as itself and once cast, to loginThenOpenHomePage, which reads the view back out
     * of it.
     */
    @OnClick(R.id.iv_avatar)
    void onAvaterclick(View view) {
        // 进入个人中心页面，需要登录
        JoinPoint joinPoint = Factory.makeJP(avatarClickJp, this, this, view);
        loginThenOpenHomePage(this, view, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Bound to both the name and the "complete your profile" text. Either tap leads, after the
     * login check, to PersonalDetailsActivity.
     */
    @OnClick({R.id.tv_name, R.id.tv_complete})
    void onDetailClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(detailClickJp, this, this, view);
        loginThenOpenPersonalDetails(this, view, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    @EventLog(btnName = "粉丝", btnLocation = "我的喵")
    @OnClick(R.id.layout_fans)
    void onFansClick(View view) {
        // 点击“粉丝”，需要登录并且登录之后会进入自己粉丝页面
        JoinPoint joinPoint = Factory.makeJP(fansClickJp, this, this, view);
        // Logged before the login check, so a tap counts even when it ends on the login screen.
        EventLogModule.getInstance().logEvent(joinPoint);
        loginThenOpenFans(this, view, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    @EventLog(btnName = "关注", btnLocation = "我的喵")
    @OnClick(R.id.layout_follow)
    void onFollowClick(View view) {
        // 点击“关注”， 需要登录并且登录之后会进入自己关注页面
        JoinPoint joinPoint = Factory.makeJP(followClickJp, this, this, view);
        // As with fans, the event is logged whether or not the user is logged in.
        EventLogModule.getInstance().logEvent(joinPoint);
        loginThenOpenFollow(this, view, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Shown only when a character is bound (see refreshUserInfo). Unlike onCharacterClick, this
     * tap is not logged through EventLogModule.
     */
    @OnClick(R.id.character_all)
    void onCharacterAllClick(View view) {
        // 查看游戏角色页面
        // 点击“查看全部”，需要登录并且登录后只会看到自己游戏角色
        JoinPoint joinPoint = Factory.makeJP(characterAllClickJp, this, this, view);
        loginThenOpenCharacterList(this, view, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    @EventLog(btnName = "绑定游戏角色", btnLocation = "我的喵")
    @OnClick(R.id.layout_character)
    void onCharacterClick(View view) {
        // 绑定游戏角色页面
        // 点击“角色区域”，需要登录
        JoinPoint joinPoint = Factory.makeJP(characterClickJp, this, this, view);
        // Logged before the login check, so taps by logged-out users are recorded too.
        EventLogModule.getInstance().logEvent(joinPoint);
        loginThenOpenBindCharacter(this, view, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Not bound by ButterKnife; ItemHolder.onClick reaches it for row id 26.
     */
    void onSportsClick(View view) {
        // 我的竞技，需要登录并且登陆之后只能看自己竞技
        JoinPoint joinPoint = Factory.makeJP(sportsClickJp, this, this, view);
        loginThenOpenSports(this, view, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Reached from ItemHolder.onClick for row id 27.
     */
    void onCollectClick(View view) {
        // 我的收藏，需要登录并且登陆之后只能看自己收藏
        JoinPoint joinPoint = Factory.makeJP(collectClickJp, this, this, view);
        loginThenOpenCollection(this, view, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Reached from ItemHolder.onClick for row id 24.
     */
    void onGambleClick(View view) {
        // 进入我的竞猜列表
        // 需要登录，登陆之后只能看自己的竞猜列表
        JoinPoint joinPoint = Factory.makeJP(gambleClickJp, this, this, view);
        loginThenOpenGamble(this, view, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Reached from ItemHolder.onClick for row id 25, the row that shows the unread badge.
     */
    void onMessageClick(View view) {
        // 进入消息中心
        // 需要登录
        JoinPoint joinPoint = Factory.makeJP(MeFragment.messageClickJp, this, this, view);
        loginThenOpenMessage(this, view, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * The default branch of ItemHolder.onClick, used for any row id not listed there. The item
     * goes into the join point as a second argument after the view.
     */
    void onLinkItemClick(View view, NavManager.MeItem item) {
        // 需要登录
        JoinPoint joinPoint = Factory.makeJP(linkClickJp, this, this, view, item);
        loginThenOpenLinkItem(this, view, item, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Used for row ids 20 and 23. It opens the link in BrowserNoTitleActivity after the login
     * check.
     */
    void onLinkNoTitleItemClick(View view, NavManager.MeItem item) {
        // 需要登录
        JoinPoint joinPoint = Factory.makeJP(noTitleLinkClickJp, this, this, view, item);
        loginThenOpenNoTitleLink(this, view, item, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Used for row id 28. After login, openYygItem opens the link in OneRmbActivity.
     */
    void onYYGClick(View view, NavManager.MeItem item) {
        // 需要登录
        JoinPoint joinPoint = Factory.makeJP(yygClickJp, this, this, view, item);
        loginThenOpenYygItem(this, view, item, joinPoint, AuthInternal.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Row id 22 comes here directly. It skips the login step used by the other link rows and does
     * not check the title or link before opening.
     */
    void openNoTitleBrowser(View view, NavManager.MeItem item) {
        BrowserNoTitleActivity.start(getActivity(), item.getLink(), 2);
    }

    /**
     * Row id 29 opens the offline video screen without a login check.
     */
    void onOfflineVideoClick(View view) {
        startActivity(new Intent(getActivity(), OfflineVideoActivity.class));
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_me, menu);
        // The item is cached so later push updates can change its icon. It is set at once because
        // the "push_new" flag may have changed before the menu existed.
        notifyMenuItem = menu.findItem(R.id.menu_notify);
        updateNotifyIcon();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Flips the stored "is_night_mode" flag and the AppCompatDelegate default together.
            // For example, stored false becomes true with MODE_NIGHT_YES, and the home icon
            // becomes sun_mode_selector. MainActivity is then finished and started again with a
            // fade so a fresh activity is built in the new mode.
            case android.R.id.home: {
                // 切换日间/夜间模式后重新打开主界面
                if (!PublicStorage.getBooleanOrDefault("is_night_mode", false)) {
                    PublicStorage.putBoolean("is_night_mode", true);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else {
                    PublicStorage.putBoolean("is_night_mode", false);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
                // Runs before the activity finishes so the current action bar reflects the new
                // flag during the fade.
                updateNightModeIcon();
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("saved_index", 19);
                getActivity().finish();
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                getActivity().startActivity(intent);
                break;
            }
            case R.id.menu_notify:
                startActivity(new Intent(getActivity(), NotifyCenterActivity.class));
                break;
            case R.id.menu_setting:
                // The settings score row hands the points total read here on to the points screen.
                startActivity(new Intent(getActivity(), SettingActivity.class)
                        .putExtra("score", statisticsData == null ? null : String.valueOf(statisticsData.getScore())));
                break;
            default:
                break;
        }
        // Every branch, including the ones handled above, returns the superclass result rather
        // than true.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called from onResume, from menu creation and on PushUpdateEvent. It picks the "new" selector
     * while the stored "push_new" flag is true.
     */
    public void updateNotifyIcon() {
        if (notifyMenuItem != null) {
            if (PublicStorage.getBooleanOrDefault("push_new", false)) {
                notifyMenuItem.setIcon(R.drawable.selector_menu_me_notify_new);
            } else {
                notifyMenuItem.setIcon(R.drawable.notify_center_icon_selector);
            }
        }
    }

    private void updateNightModeIcon() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // The icon shows the mode a tap would switch to: night_mode_selector while the flag is
            // false, sun_mode_selector while it is true.
            if (!PublicStorage.getBooleanOrDefault("is_night_mode", false)) {
                actionBar.setHomeAsUpIndicator(R.drawable.night_mode_selector);
            } else {
                actionBar.setHomeAsUpIndicator(R.drawable.sun_mode_selector);
            }
        }
    }

    /**
     * Fills the message row's indicator in order of priority. A non-empty unread badge string
     * shows as text. Otherwise a forum comment notification or the "new_friend" flag shows the
     * image. Otherwise both are hidden.
     */
    private void refreshMessageBadge(TextView tv, ImageView iv) {
        String badge = "";
        ChatController chatController = SessionManager.getChatManager();
        // With no chat manager, badge stays empty, so the outcome depends only on the forum and
        // new-friend checks.
        if (chatController != null) {
            int count = (int) chatController.getCacheFacade().getTotalCount(2);
            badge = ChatUtil.formatBadge(count, false);
        }
        // For example, if formatBadge turns the unread count into a non-empty string, that text
        // shows and the image is hidden even when a forum comment notification is pending.
        if (!TextUtils.isEmpty(badge)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(badge);
            iv.setVisibility(View.GONE);
        } else if (ForumHelper.hasCommentNotify() || PublicStorage.getBooleanOrDefault("new_friend", false)) {
            tv.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the activity exists, so setToolbarTitle and getString have a host to act on.
        setToolbarTitle(getString(R.string.me_title));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatUpdateEvent event) {
        // A full rebind makes the id 25 row recompute its badge from the chat manager's unread
        // count.
        navAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewFriendEvent event) {
        if (SessionManager.isLoggedIn()) {
            SessionManager.refreshProfile();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForumHelper.NewsUpdateEvent event) {
        // A rebind makes the message row read ForumHelper.hasCommentNotify() again.
        navAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserBean userBean) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushChecker.PushUpdateEvent event) {
        updateNotifyIcon();
    }

    /**
     * 通知我的头像刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserModuleEvent.OwnerAvatarUpdateEvent event) {
        if (SessionManager.isLoggedIn()) {
            SessionManager.refreshProfile();
        }
    }

    /**
     * 昵称变更通知我的刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserModuleEvent.OwnerNameUpdateEvent event){
        // Updates only the name text; avatar, counts and the character area keep what
        // refreshUserInfo last set.
        UserBean ownerProfile =SessionManager.getOwnerProfile();
        tvName.setText(ownerProfile.getShowName());
    }

    private void refreshUserInfo() {
        // Logged out: placeholder name, empty completion hint, follow and fan counts of "0", and
        // the bind tip in place of the character area.
        if (!SessionManager.isLoggedIn()) {
            ImageLoader2.loadAvatar(MeFragment.this, null, ivAvatar);
            tvName.setText(R.string.me_name_hint);
            tvComplete.setText("");
            tvFollow.setText(getString(R.string.follow_format, "0"));
            tvFans.setText(getString(R.string.fans_format, "0"));
            layoutBoundTip.setVisibility(View.VISIBLE);
            layoutCharacter.setVisibility(View.GONE);
        } else {
            UserBean userBean = SessionManager.getOwnerProfile();
            ImageLoader2.loadAvatar(this, userBean.getIcon(), ivAvatar);
            tvName.setText(userBean.getShowName());
            // Follow and fan counts go through Defaults.stringOrDefault with "0" as the fallback
            // before being formatted.
            tvFollow.setText(getString(R.string.follow_format, Defaults.stringOrDefault(userBean.getFollow(), "0")));
            tvFans.setText(getString(R.string.fans_format, Defaults.stringOrDefault(userBean.getFans(), "0")));
            // The completion hint shows when either nickname or icon is empty. For example, a set
            // nickname with an empty icon still shows me_complete.
            if (TextUtils.isEmpty(userBean.getNickname()) || TextUtils.isEmpty(userBean.getIcon())) {
                tvComplete.setText(R.string.me_complete);
            } else {
                tvComplete.setText("");
            }
            PlayerInfo currentPlayer = SessionManager.getCurrentPlayer();
            // A null player and a player whose area id is 0 are treated the same, as nothing
            // bound.
            if (currentPlayer == null || currentPlayer.getAreaId() == 0) {
                layoutBoundTip.setVisibility(View.VISIBLE);
                layoutCharacter.setVisibility(View.GONE);
                tvCharacterAll.setVisibility(View.GONE);
            } else {
                layoutBoundTip.setVisibility(View.GONE);
                layoutCharacter.setVisibility(View.VISIBLE);
                tvCharacterAll.setVisibility(View.VISIBLE);
                // The character area and the "view all" link are made visible before the helper is
                // filled, so both always appear together.
                characterItemHelper.bindData(currentPlayer, true);
            }
        }
    }

    /**
     * Calls NavManager.getMeItems() on every count and bind instead of keeping a copy, so
     * rows follow whatever that list holds at the time. A null list gives zero rows.
     */
    class NavAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            List<NavManager.MeItem> items = NavManager.getMeItems();
            return null != items ? items.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((ItemHolder) holder, position);
        }

        /**
         * The second parameter receives the view type, despite its name; every row uses the same
         * item_me layout.
         */
        public ItemHolder createItemHolder(ViewGroup parent, int position) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_me, parent, false);
            return new ItemHolder(itemView);
        }

        public void bindItemHolder(ItemHolder holder, int position) {
            // Not null-checked. This is reached only for positions below getItemCount, which is
            // zero when the list is null.
            List<NavManager.MeItem> items = NavManager.getMeItems();
            holder.bindItem(items.get(position));
        }
    }

    /**
     * Each holder is its own click listener. The item field is replaced on every bind, so after
     * recycling onClick acts on the row currently shown.
     */
    class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.iv_unread)
        ImageView ivUnread;
        NavManager.MeItem item;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bindItem(NavManager.MeItem item) {
            this.item = item;
            tvTitle.setText(item.getTitle());
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(item.getIconDrawable(), null, null, null);
            String message = "";
            // Ids not listed here leave message empty.
            switch (item.getId()) {
                case 26: // 我的竞技
                    if (statisticsData != null) {
                        // For example, getDateFight() 2 and getMatch() 3 give the text "5".
                        int count = statisticsData.getDateFight() + statisticsData.getMatch();
                        message = String.valueOf(count);
                    }
                    break;
                case 27: // 我的收藏
                    if (statisticsData != null) {
                        message = String.valueOf(statisticsData.getCollect());
                    }
                    break;
                case 29: // 离线下载
                    // Taken from DownloadManager on each bind, whether or not the user is logged
                    // in.
                    message = String.valueOf(DownloadManager.getInstance().getTaskCount());
                    break;
            }
            // Row 25 shows the unread badge in white text on a red badge. The other rows reset the
            // text colour, background and visibility and hide the image, so a holder last bound to
            // row 25 does not carry its badge over.
            if (item.getId() == 25) {
                tvMessage.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_ffffff_raw));
                tvMessage.setBackgroundResource(R.drawable.me_message_badge);
                refreshMessageBadge(tvMessage, ivUnread);
            } else {
                tvMessage.setText(message);
                tvMessage.setTextColor(ContextCompat.getColor(getActivity(), R.color.join_team_edit_text_color));
                tvMessage.setBackgroundResource(0);
                tvMessage.setVisibility(View.VISIBLE);
                ivUnread.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // Routes by item id. Ids 24 to 27 and 28 call the login-checked handlers, 29 and 22
            // open without the login check, 20 and 23 share the untitled-browser path, and every
            // other id opens the link in the titled browser.
            switch (item.getId()) {
                case 24:
                    onGambleClick(itemView);
                    break;
                case 25:
                    onMessageClick(itemView);
                    break;
                case 26:
                    onSportsClick(itemView);
                    break;
                case 27:
                    onCollectClick(itemView);
                    break;
                case 28:
                    onYYGClick(itemView, item);
                    break;
                case 29:
                    onOfflineVideoClick(itemView);
                    break;
                case 20:
                case 23:
                    onLinkNoTitleItemClick(itemView, item);
                    break;
                case 22:
                    openNoTitleBrowser(itemView, item);
                    break;
                default:
                    onLinkItemClick(itemView, item);
                    break;
            }
            // Runs after every routed tap, including ones that end on the login screen, with the
            // row title and the "我的喵" location.
            EventLogModule.logButtonPress(getActivity(), item.getTitle(), "我的喵");
        }
    }

    public void loadStatistics() {
        // When logged out, the rows are rebound without a request. statisticsData is cleared
        // first.
        if (!SessionManager.isLoggedIn()) {
            statisticsData = null;
            navAdapter.notifyDataSetChanged();
            return;
        }
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        Consumer<StatisticsBeans.Response> apiObserver = new Consumer<StatisticsBeans.Response>() {
            @Override
            public void accept(StatisticsBeans.Response response) throws Exception {
                // A null response or a non-zero status returns early, keeping the previous
                // statisticsData and skipping the rebind.
                if (response == null || response.getStatus() != 0) {
                    return;
                }
                // Stored before the rebind so bindItem reads the new counts for rows 26 and 27.
                statisticsData = response.getData();
                navAdapter.notifyDataSetChanged();
            }
        };
        WebHelper.getStatistics(paramsBuilder.buildParams()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(apiObserver, Functions.emptyConsumer());
    }

    // 为各点击方法创建切面所需的静态连接点
    private static void initJoinPoints() {
        // Fills the static descriptor fields declared near the end of the class. Each entry gives
        // the handler name, class, parameter types and names (colon-separated for two-argument
        // handlers) and return type. The click handlers read these fields, so this must run before
        // any click; the static block guarantees that.
        Factory factory = new Factory("MeFragment.java", MeFragment.class);
        detailClickJp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onDetailClick", "com.ixtevo.ff.ui.fragment.MeFragment", "android.view.View", "view", "", "void"), 337);
        avatarClickJp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onAvaterclick", "com.ixtevo.ff.ui.fragment.MeFragment", "android.view.View", "view", "", "void"), 344);
        fansClickJp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onFansClick", "com.ixtevo.ff.ui.fragment.MeFragment", "android.view.View", "view", "", "void"), 352);
        followClickJp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onFollowClick", "com.ixtevo.ff.ui.fragment.MeFragment", "android.view.View", "view", "", "void"), 359);
        characterAllClickJp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onCharacterAllClick", "com.ixtevo.ff.ui.fragment.MeFragment", "android.view.View", "view", "", "void"), 365);
        characterClickJp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onCharacterClick", "com.ixtevo.ff.ui.fragment.MeFragment", "android.view.View", "view", "", "void"), 373);
        sportsClickJp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onSportsClick", "com.ixtevo.ff.ui.fragment.MeFragment", "android.view.View", "view", "", "void"), 379);
        collectClickJp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onCollectClick", "com.ixtevo.ff.ui.fragment.MeFragment", "android.view.View", "view", "", "void"), 385);
        gambleClickJp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onGambleClick", "com.ixtevo.ff.ui.fragment.MeFragment", "android.view.View", "view", "", "void"), 394);
        messageClickJp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onMessageClick", "com.ixtevo.ff.ui.fragment.MeFragment", "android.view.View", "view", "", "void"), 400);
        yygClickJp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onYYGClick", "com.ixtevo.ff.ui.fragment.MeFragment", "android.view.View:com.ixtevo.ff.data.api.DynamicNavHelper$My", "view:my", "", "void"), 406);
        linkClickJp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onLinkItemClick", "com.ixtevo.ff.ui.fragment.MeFragment", "android.view.View:com.ixtevo.ff.data.api.DynamicNavHelper$My", "view:my", "", "void"), 414);
        noTitleLinkClickJp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onLinkNoTitleItemClick", "com.ixtevo.ff.ui.fragment.MeFragment", "android.view.View:com.ixtevo.ff.data.api.DynamicNavHelper$My", "view:my", "", "void"), 421);
    }

    // 未登录时跳转登录页，已登录时执行对应操作
    private static final Object loginThenOpenPersonalDetails(MeFragment meFragment, View view, JoinPoint jp,
            AuthInternal aspect, ProceedingJoinPoint pjp) {
        // The activity comes from element 0 of pjp.getArgs(), cast to View, which is the clicked view
        // the handler put into the join point. Handlers must keep the view as the first argument.
        // An IM id of 0 counts as logged out, and the method always returns null.
        Activity activity = UiUtils.toActivity(((View) pjp.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            openPersonalDetails(meFragment, view, pjp);
        }
        return null;
    }

    private static final Object loginThenOpenHomePage(MeFragment meFragment, View view, JoinPoint jp,
            AuthInternal aspect, ProceedingJoinPoint pjp) {
        // Same check as above. Once logged in, the user's own HomePageActivity opens.
        Activity activity = UiUtils.toActivity(((View) pjp.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            openHomePage(meFragment, view, pjp);
        }
        return null;
    }

    private static final Object loginThenOpenFans(MeFragment meFragment, View view, JoinPoint jp,
            AuthInternal aspect, ProceedingJoinPoint pjp) {
        // Same login check. The fans list opened next is always the current user's own.
        Activity activity = UiUtils.toActivity(((View) pjp.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            openFans(meFragment, view, pjp);
        }
        return null;
    }

    private static final Object loginThenOpenFollow(MeFragment meFragment, View view, JoinPoint jp,
            AuthInternal aspect, ProceedingJoinPoint pjp) {
        // Same login check. The follow list opened next is always the current user's own.
        Activity activity = UiUtils.toActivity(((View) pjp.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            openFollow(meFragment, view, pjp);
        }
        return null;
    }

    private static final Object loginThenOpenCharacterList(MeFragment meFragment, View view, JoinPoint jp,
            AuthInternal aspect, ProceedingJoinPoint pjp) {
        // Same login check, then the character list built from SessionManager's players.
        Activity activity = UiUtils.toActivity(((View) pjp.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            openCharacterList(meFragment, view, pjp);
        }
        return null;
    }

    private static final Object loginThenOpenBindCharacter(MeFragment meFragment, View view, JoinPoint jp,
            AuthInternal aspect, ProceedingJoinPoint pjp) {
        // Same login check, then the bind-character screen.
        Activity activity = UiUtils.toActivity(((View) pjp.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            openBindCharacter(meFragment, view, pjp);
        }
        return null;
    }

    private static final Object loginThenOpenSports(MeFragment meFragment, View view, JoinPoint jp,
            AuthInternal aspect, ProceedingJoinPoint pjp) {
        // Same login check, then MySportsActivity.
        Activity activity = UiUtils.toActivity(((View) pjp.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            openSports(meFragment, view, pjp);
        }
        return null;
    }

    private static final Object loginThenOpenCollection(MeFragment meFragment, View view, JoinPoint jp,
            AuthInternal aspect, ProceedingJoinPoint pjp) {
        // Same login check, then CollectionActivity.
        Activity activity = UiUtils.toActivity(((View) pjp.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            openCollection(meFragment, view, pjp);
        }
        return null;
    }

    private static final Object loginThenOpenGamble(MeFragment meFragment, View view, JoinPoint jp,
            AuthInternal aspect, ProceedingJoinPoint pjp) {
        // Same login check, then MyGambleListActivity.
        Activity activity = UiUtils.toActivity(((View) pjp.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            openGamble(meFragment, view, pjp);
        }
        return null;
    }

    private static final Object loginThenOpenMessage(MeFragment meFragment, View view, JoinPoint jp,
            AuthInternal aspect, ProceedingJoinPoint pjp) {
        // Same login check, then MessageActivity.
        Activity activity = UiUtils.toActivity(((View) pjp.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            openMessage(meFragment, view, pjp);
        }
        return null;
    }

    private static final Object loginThenOpenYygItem(MeFragment meFragment, View view, NavManager.MeItem item,
            JoinPoint jp, AuthInternal aspect, ProceedingJoinPoint pjp) {
        // Same login check. The item is passed through to openYygItem unchanged.
        Activity activity = UiUtils.toActivity(((View) pjp.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            openYygItem(meFragment, view, item, pjp);
        }
        return null;
    }

    private static final Object loginThenOpenLinkItem(MeFragment meFragment, View view, NavManager.MeItem item,
            JoinPoint jp, AuthInternal aspect, ProceedingJoinPoint pjp) {
        // Same login check. The item is passed through to openLinkItem unchanged.
        Activity activity = UiUtils.toActivity(((View) pjp.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            openLinkItem(meFragment, view, item, pjp);
        }
        return null;
    }

    private static final Object loginThenOpenNoTitleLink(MeFragment meFragment, View view, NavManager.MeItem item,
            JoinPoint jp, AuthInternal aspect, ProceedingJoinPoint pjp) {
        // Same login check. The item is passed through to openNoTitleLink unchanged.
        Activity activity = UiUtils.toActivity(((View) pjp.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            openNoTitleLink(meFragment, view, item, pjp);
        }
        return null;
    }

    private static final void openBindCharacter(MeFragment meFragment, View view, JoinPoint jp) {
        meFragment.startActivity(new Intent(meFragment.getActivity(), BindGameCharacterActivity.class));
    }

    private static final void openCharacterList(MeFragment meFragment, View view, JoinPoint jp) {
        // Passes the full player list from SessionManager along with true.
        meFragment.startActivity(GameCharacterListActivity.createIntent(meFragment.getActivity(), SessionManager.getPlayers(), true));
    }

    private static final void openCollection(MeFragment meFragment, View view, JoinPoint jp) {
        CollectionActivity.start(meFragment.getActivity());
    }

    private static final void openFans(MeFragment meFragment, View view, JoinPoint jp) {
        // The IM id read here is non-zero because loginThenOpenFans has already checked it.
        FansActivity.start(meFragment.getActivity(), SessionManager.getImid());
    }

    private static final void openFollow(MeFragment meFragment, View view, JoinPoint jp) {
        // The IM id read here is non-zero because loginThenOpenFollow has already checked it.
        FollowActivity.start(meFragment.getActivity(), SessionManager.getImid());
    }

    private static final void openGamble(MeFragment meFragment, View view, JoinPoint jp) {
        meFragment.startActivity(new Intent(meFragment.getActivity(), MyGambleListActivity.class));
    }

    private static final void openHomePage(MeFragment meFragment, View view, JoinPoint jp) {
        meFragment.startActivity(HomePageActivity.createIntent(meFragment.getActivity(), SessionManager.getImid()));
    }

    private static final void openLinkItem(MeFragment meFragment, View view, NavManager.MeItem item, JoinPoint jp) {
        // Does nothing if the item is null or its title or link is empty, so a bad row gives no
        // feedback after a tap.
        if (item != null && !TextUtils.isEmpty(item.getTitle()) && !TextUtils.isEmpty(item.getLink())) {
            BrowserTitleActivity.startWithUrl(meFragment.getActivity(), item.getTitle(), item.getLink(), 2);
        }
    }

    private static final void openMessage(MeFragment meFragment, View view, JoinPoint jp) {
        meFragment.startActivity(new Intent(meFragment.getActivity(), MessageActivity.class));
    }

    private static final void openNoTitleLink(MeFragment meFragment, View view, NavManager.MeItem item, JoinPoint jp) {
        // Requires a non-empty title even though only the link is passed to the browser.
        if (item != null && !TextUtils.isEmpty(item.getTitle()) && !TextUtils.isEmpty(item.getLink())) {
            BrowserNoTitleActivity.start(meFragment.getActivity(), item.getLink(), 2);
        }
    }

    private static final void openPersonalDetails(MeFragment meFragment, View view, JoinPoint jp) {
        meFragment.startActivity(new Intent(meFragment.getActivity(), PersonalDetailsActivity.class));
    }

    private static final void openSports(MeFragment meFragment, View view, JoinPoint jp) {
        meFragment.startActivity(new Intent(meFragment.getActivity(), MySportsActivity.class));
    }

    private static final void openYygItem(MeFragment meFragment, View view, NavManager.MeItem item, JoinPoint jp) {
        // The same null and empty checks as openLinkItem. When it opens, the press is logged
        // again, on top of the log in ItemHolder.onClick.
        if (item != null && !TextUtils.isEmpty(item.getTitle()) && !TextUtils.isEmpty(item.getLink())) {
            OneRmbActivity.start(meFragment.getActivity(), item.getLink());
            EventLogModule.logButtonPress(meFragment.getActivity(), item.getTitle(), "我的喵");
        }
    }

    /**
     * One static descriptor per click handler. Each stays null until initJoinPoints runs from the
     * static block below.
     */
    private static JoinPoint.StaticPart detailClickJp = null;
    private static JoinPoint.StaticPart avatarClickJp = null;
    private static JoinPoint.StaticPart fansClickJp = null;
    private static JoinPoint.StaticPart followClickJp = null;
    private static JoinPoint.StaticPart characterAllClickJp = null;
    private static JoinPoint.StaticPart characterClickJp = null;
    private static JoinPoint.StaticPart sportsClickJp = null;
    private static JoinPoint.StaticPart collectClickJp = null;
    private static JoinPoint.StaticPart gambleClickJp = null;
    private static JoinPoint.StaticPart messageClickJp = null;
    private static JoinPoint.StaticPart yygClickJp = null;

    /**
     * Used by onLinkItemClick, the default route for rows.
     */
    private static JoinPoint.StaticPart linkClickJp = null;

    /**
     * Used by onLinkNoTitleItemClick for row ids 20 and 23.
     */
    private static JoinPoint.StaticPart noTitleLinkClickJp = null;

    static {
        // Runs once when the class loads, before any instance can receive a click.
        initJoinPoints();
    }
}
