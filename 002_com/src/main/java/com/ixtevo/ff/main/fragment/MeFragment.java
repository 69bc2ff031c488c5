/*
 * Builds a profile tab inside MainFragment. It shows the user's header, a linked game character,
 * four counters, an unread-message badge and an optional configurable entry. Views come from
 * fragment_me through the bindings, and onViewCreated places the configurable entry. Each onResume
 * reloads the counters from ApiService and redraws the header and badge from Session. EventBus
 * events posted between register in onViewCreated and unregister in onDestroyView redraw those
 * parts on the main thread. Each click handler first checks that a user is signed in and otherwise
 * opens LoginActivity.
 */
package com.ixtevo.ff.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.chat.event.ChatEvent;
import com.ixtevo.ff.chat.session.ChatSession;
import com.ixtevo.ff.chat.util.UnreadBadgeHelper;
import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.ChampionHelper;
import com.ixtevo.ff.data.api.ConfigManager;
import com.ixtevo.ff.data.api.DynamicConfig;
import com.ixtevo.ff.data.api.MessageNotice;
import com.ixtevo.ff.data.api.MessageNoticeEvent;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.lol.PlayerInfo;
import com.ixtevo.ff.data.api.model.OwnerBean;
import com.ixtevo.ff.data.api.model.StatisticsBeans;
import com.ixtevo.ff.session.Session;
import com.ixtevo.ff.ui.BindGameCharacterActivity;
import com.ixtevo.ff.ui.CharacterPageActivity;
import com.ixtevo.ff.ui.MessageActivity;
import com.ixtevo.ff.ui.MyCompetitionActivity;
import com.ixtevo.ff.ui.MyFightActivity;
import com.ixtevo.ff.ui.OneRmbActivity;
import com.ixtevo.ff.ui.PersonalDetailsActivity;
import com.ixtevo.ff.ui.SettingActivity;
import com.ixtevo.ff.ui.baseui.BrowserNoTitleActivity;
import com.ixtevo.ff.ui.collection.CollectionActivity;
import com.ixtevo.ff.util.ContextUtil;
import com.ixtevo.ff.util.ImageLoader;

import de.greenrobot.event.EventBus;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MeFragment extends MainFragment {

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;

    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.tv_complete)
    TextView tvComplete;


    @Bind(R.id.tv_fight)
    TextView tvFight;

    @Bind(R.id.tv_competition)
    TextView tvCompetition;

    @Bind(R.id.tv_collect)
    TextView tvCollect;

    @Bind(R.id.tv_integral)
    TextView tvInteral;

    @Bind(R.id.character_avatar)
    ImageView ivCharacterAvatar;

    @Bind(R.id.tv_character_name)
    TextView tvCharacterName;

    /**
     * Holds the character level and server name, formatted together in refreshHeader.
     */
    @Bind(R.id.tv_character_level_server)
    TextView getTvCharacterLevelServer;

    /**
     * refreshHeader keeps exactly one of layoutBoundTip and layoutCharacter visible. Both send
     * taps to onCharacterClick.
     */
    @Bind(R.id.layout_bound_tip)
    View layoutBoundTip;

    @Bind(R.id.layout_character)
    View layoutCharacter;

    @Bind(R.id.tv_message)
    TextView tvMessage;

    /**
     * Shown only when ConfigManager supplies a DynamicConfig. onViewCreated moves it to a
     * configured index inside container.
     */
    @Bind(R.id.layout_dynamic)
    View layoutDynamic;

    @Bind(R.id.tv_dynamic_title)
    TextView tvDynamic;

    @Bind(R.id.container)
    LinearLayout container;

    @Bind(R.id.scroll_container)
    ScrollView scrollContainer;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void setupToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The counters start out blank here, and loadStatistics in onResume fills them later.
        super.onActivityCreated(savedInstanceState);
        setToolbarTitle(getString(R.string.me_title));
        showStatistics(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        DynamicConfig config = ConfigManager.getDynamicConfig();
        if (config == null) {
            layoutDynamic.setVisibility(View.GONE);
        } else {
            layoutDynamic.setVisibility(View.VISIBLE);
            tvDynamic.setText(config.getTitle());

            BitmapDrawable icon = new BitmapDrawable(getResources(), config.getIcon());
            tvDynamic.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

            // Negative positions count from the end; the result is clamped to the container.
            container.removeView(layoutDynamic);
            int maxIndex = container.getChildCount() - 1;
            int targetIndex = config.getPosition();
            if (config.getPosition() < 0) {
                targetIndex += maxIndex + 1;
            }
            if (targetIndex < 0) {
                targetIndex = 0;
            } else if (targetIndex > maxIndex) {
                targetIndex = maxIndex;
            }
            // Adding 1 means the child at index 0 always stays ahead of the entry. Example with 5
            // other children: position 2 inserts at index 3, and position -1 (clamped result 4)
            // inserts at 5, which is the end of the container.
            container.addView(layoutDynamic, targetIndex + 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadStatistics();
        refreshHeader();
        refreshMessageBadge();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_me, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_filter:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When signed out the counters are cleared without a request. Otherwise the result is
     * delivered on the main thread to showStatistics. Errors and completion do nothing, so the
     * counters keep whatever text they had.
     */
    public void loadStatistics() {
        if (!Session.isLoggedIn()) {
            showStatistics(null);
            return;
        }

        ApiService
                .getStatistics(new WebParamsBuilder().build())
                .a(AndroidSchedulers.mainThread())
                .b(new Subscriber<StatisticsBeans.Data>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(StatisticsBeans.Data data) {
                        showStatistics(data);
                    }
                });
    }

    StatisticsBeans.Data statistics;

    /**
     * A null data, as sent at startup or when signed out, writes empty strings to all four
     * counters. Otherwise each number is converted with String.valueOf.
     */
    protected void showStatistics(StatisticsBeans.Data data) {
        if (data != null) {
            tvFight.setText(String.valueOf(data.getDateFight()));
            tvCompetition.setText(String.valueOf(data.getMatch()));
            tvCollect.setText(String.valueOf(data.getCollect()));
            tvInteral.setText(String.valueOf(data.getScore()));
        } else {
            tvFight.setText("");
            tvCompetition.setText("");
            tvCollect.setText("");
            tvInteral.setText("");
        }
    }

    /**
     * When signed out, the header passes a null icon to loadAvatar, shows the name hint and always
     * shows the bound-character tip. When signed in, the completion hint appears if either the
     * nickname or the icon is empty.
     */
    private void refreshHeader() {
        if (!Session.isLoggedIn()) {
            ImageLoader.loadAvatar(getActivity(), null, ivAvatar);
            tvName.setText(R.string.me_name_hint);
            tvComplete.setText("");

            layoutBoundTip.setVisibility(View.VISIBLE);
            layoutCharacter.setVisibility(View.GONE);
        } else {
            OwnerBean ownerBean = Session.getOwner();
            ImageLoader.loadAvatar(getActivity(), ownerBean.getIcon(), ivAvatar);
            tvName.setText(ownerBean.getDisplayName());
            if (TextUtils.isEmpty(ownerBean.getNickname()) || TextUtils.isEmpty(ownerBean.getIcon())) {
                tvComplete.setText(R.string.me_complete);
            } else {
                tvComplete.setText("");
            }

            PlayerInfo playerInfo = Session.getPlayerInfo();
            // A missing PlayerInfo or an area id of 0 counts as no bound character.
            // onCharacterClick uses the same test, so the tip that is visible and the screen that
            // a tap opens agree.
            if (playerInfo == null || playerInfo.getAreaId() == 0) {
                layoutBoundTip.setVisibility(View.VISIBLE);
                layoutCharacter.setVisibility(View.GONE);
            } else {
                layoutBoundTip.setVisibility(View.GONE);
                layoutCharacter.setVisibility(View.VISIBLE);
                tvCharacterName.setText(playerInfo.getName());
                ChampionHelper.loadIcon(getActivity(), playerInfo.getIconId(), ivCharacterAvatar);
                // level_server_format receives the level first and the server name second.
                getTvCharacterLevelServer.setText(getString(R.string.level_server_format, playerInfo.getLevel(), playerInfo.getServerName()));
            }
        }
    }

    /**
     * With no chat session the unread text stays empty. The badge is then shown only if
     * MessageNotice.hasNew() is true, and in that case it is visible with empty text.
     */
    private void refreshMessageBadge() {
        ChatSession chatSession = Session.getChatSession();
        String unreadCount = "";
        if (chatSession != null) {
            unreadCount = UnreadBadgeHelper.format(chatSession.getConversations().getUnreadCount(2), false);
        }

        if (!TextUtils.isEmpty(unreadCount) || MessageNotice.hasNew()) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(unreadCount);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PlayerInfo player) {
        refreshHeader();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(OwnerBean owner) {
        refreshHeader();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ChatEvent chatEvent) {
        refreshMessageBadge();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(MessageNoticeEvent noticeEvent) {
        refreshMessageBadge();
    }

    @Override
    public boolean scrollToTop() {
        scrollContainer.smoothScrollTo(0, 0);
        return true;
    }

    @OnClick({R.id.iv_avatar, R.id.tv_name, R.id.tv_complete})
    void onDetailClick(View v) {
        // A signed-in user is required; otherwise the login screen is shown.
        Activity activity = ContextUtil.findActivity(v.getContext());
        if (Session.getUserId() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
            return;
        }
        startActivity(new Intent(getActivity(), PersonalDetailsActivity.class));
    }

    @OnClick(R.id.layout_fight)
    void onFightClick(View v) {
        // A signed-in user is required; otherwise the login screen is shown.
        Activity activity = ContextUtil.findActivity(v.getContext());
        if (Session.getUserId() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
            return;
        }
        startActivity(new Intent(getActivity(), MyFightActivity.class));
    }

    @OnClick(R.id.layout_competition)
    void onCompetitionClick(View v) {
        // A signed-in user is required; otherwise the login screen is shown.
        Activity activity = ContextUtil.findActivity(v.getContext());
        if (Session.getUserId() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
            return;
        }
        startActivity(new Intent(getActivity(), MyCompetitionActivity.class));
    }

    @OnClick(R.id.layout_collect)
    void onCollectClick(View v) {
        // A signed-in user is required; otherwise the login screen is shown.
        Activity activity = ContextUtil.findActivity(v.getContext());
        if (Session.getUserId() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
            return;
        }
        // CollectionActivity.start is handed the host activity directly instead of a built Intent.
        CollectionActivity.start(getActivity());
    }

    @OnClick(R.id.layout_integral)
    void onIntegralClick(View v) {
        // A signed-in user is required; otherwise the login screen is shown.
        Activity activity = ContextUtil.findActivity(v.getContext());
        if (Session.getUserId() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
            return;
        }
        // The target address is read from AppConfig under POINTS_MALL_URL each time the entry is
        // tapped.
        BrowserNoTitleActivity.start(getActivity(), AppConfig.getString("POINTS_MALL_URL"), 2);
    }

    @OnClick({R.id.layout_character, R.id.layout_bound_tip})
    void onCharacterClick(View v) {
        // A signed-in user is required; otherwise the login screen is shown.
        Activity activity = ContextUtil.findActivity(v.getContext());
        if (Session.getUserId() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
            return;
        }
        // Opens the binding screen when no character is linked. Otherwise it opens the character
        // page for the current user id.
        PlayerInfo playerInfo = Session.getPlayerInfo();
        if (playerInfo == null || playerInfo.getAreaId() == 0) {
            startActivity(new Intent(getActivity(), BindGameCharacterActivity.class));
        } else {
            startActivity(CharacterPageActivity.createIntent(getActivity(), Session.getUserId(), true));
        }
    }

    @OnClick(R.id.layout_message)
    void onMessageClick(View v) {
        // A signed-in user is required; otherwise the login screen is shown.
        Activity activity = ContextUtil.findActivity(v.getContext());
        if (Session.getUserId() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
            return;
        }
        startActivity(new Intent(getActivity(), MessageActivity.class));
    }

    @OnClick(R.id.layout_dynamic)
    void onDynamicClick(View v) {
        // A signed-in user is required; otherwise the login screen is shown.
        Activity activity = ContextUtil.findActivity(v.getContext());
        if (Session.getUserId() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
            return;
        }
        // The config is read again when the entry is tapped. If it is null by then, the tap does
        // nothing after the login check.
        DynamicConfig config = ConfigManager.getDynamicConfig();
        if (config != null) {
            OneRmbActivity.start(getActivity(), config.getLink());
        }
    }
}
