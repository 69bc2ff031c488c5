/*
 * Shows one Dota 2 player's character page in three tabs: statistics, radar and best records. The
 * activity reads a PlayerInfo and two flags from its Intent and requests the role view for that
 * uid. On success it hands the resulting Dota2RoleViewBeans.Data to EventBus.getDefault().postSticky. Each tab
 * fragment gets the same PlayerInfo and isMine flag through its arguments. On creation it checks
 * EventBus.getDefault().getStickyEvent(Dota2RoleViewBeans.Data.class), and it also has a main-thread @Subscribe handler
 * for Data; it renders only data whose player uid matches its own. The activity also binds and
 * unbinds the character through WebHelper, showing a loading dialog until the reply and finishing
 * on success.
 */
package com.ixtevo.ff.ui.dota2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.dota2.BestRecord;
import com.ixtevo.ff.data.api.dota2.Dota2Helper;
import com.ixtevo.ff.data.api.dota2.Dota2RoleViewBeans;
import com.ixtevo.ff.data.api.dota2.RadarMap;
import com.ixtevo.ff.data.api.lol.BundleResultBeans;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.BaseCharacterActivity;
import com.ixtevo.ff.ui.BrowserTitleActivity;
import com.ixtevo.ff.ui.ConfirmDialog;
import com.ixtevo.ff.ui.FeedbackActivity;
import com.ixtevo.ff.ui.base.ItemCallback;
import com.ixtevo.ff.ui.base.ItemViewHolder;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.base.RadarFragmentHelper;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.PlayerListChecker;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Dota2CharacterActivity extends BaseCharacterActivity {

    /**
     * Builds the launch Intent. The keys "bind", "uid" and "mine" must match the reads in
     * onCreate, and "uid" carries the whole parcelable PlayerInfo, not just its id string.
     */
    public static Intent createIntent(Context context, PlayerInfo playerInfo, boolean showBind, boolean isMine) {
        Intent intent = new Intent(context, Dota2CharacterActivity.class);
        intent.putExtra("bind", showBind);
        intent.putExtra("uid", playerInfo);
        intent.putExtra("mine", isMine);
        return intent;
    }

    @Override
    protected int getTabTitlesId() {
        return R.array.dota2_character_subtitle;
    }

    /**
     * Maps tab position to fragment: 0 is statistics, 1 is radar, 2 is best records, and any other
     * position yields null.
     */
    @Override
    protected Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return createStatisticsFragment();
            case 1:
                return createRadarFragment();
            case 2:
                return createBestRecordFragment();
        }

        return null;
    }

    /**
     * Both menu items stay null until onCreateOptionsMenu runs, so code that touches them either
     * checks for null or runs only from that method.
     */
    MenuItem explainItem;
    MenuItem unboundItem;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.layout_bind)
    View layoutBind;
    @BindView(R.id.btn_action)
    View btnAction;
    public PlayerInfo playerInfo;
    /**
     * showBind decides whether the bind panel is considered at all. isMine decides whether the
     * unbind item may appear and which share tip the tabs show.
     */
    private boolean showBind;
    private boolean isMine;

    /**
     * Binding always uses the uid of the page's own player.
     */
    @OnClick(R.id.btn_action)
    void onBoundClick() {
        bindCharacter(playerInfo.getUid());
    }

    /**
     * The button is disabled and the loading dialog shown before the request, so a second tap
     * cannot start another bind; both result consumers re-enable it. observeOn delivers the reply
     * on the main thread where views are touched, and bindUntilEvent(DESTROY) drops it if the
     * activity is destroyed first.
     */
    private void bindCharacter(final String uid) {
        showLoading(R.string.wait_please);
        btnAction.setEnabled(false);
        WebHelper.getBundleResult(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BundleResultBeans.Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(mBundleResultResp, mBundleResultError);
    }

    /**
     * Status 0 logs in with the returned data, sets RESULT_OK for the caller and closes the page.
     * Status 412 offers an appeal that opens FeedbackActivity with text built from the appeal
     * format, the Dota 2 game string and the uid. Any other status shows ResponseBeans.error's
     * message for the response, given the generic failure string.
     */
    Consumer<BundleResultBeans.Response> mBundleResultResp = new Consumer<BundleResultBeans.Response>() {
        @Override
        public void accept(final BundleResultBeans.Response response) {
            btnAction.setEnabled(true);
            hideLoadingDialog();
            if (response.getStatus() == 0) {
                SessionManager.addPlayer(response.getData());
                Toast.makeText(Dota2CharacterActivity.this, R.string.bind_game_character_success, Toast.LENGTH_LONG).show();
                setResult(RESULT_OK);
                finish();
            } else if (response.getStatus() == 412) {
                ConfirmDialog.showDialog(Dota2CharacterActivity.this, getString(R.string.bind_game_character_other),
                        getString(R.string.appeal), getString(R.string.cancel), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        String game = getString(R.string.bind_game_character_game_dota2);
                        String text = getString(R.string.bind_game_character_appeal_format, game, "", playerInfo.getUid());
                        Intent intent = FeedbackActivity.newIntent(Dota2CharacterActivity.this, text);
                        startActivity(intent);
                    }
                });
            } else {
                String error = ResponseBeans.error(response, getString(R.string.bind_game_character_failed));
                Toast.makeText(Dota2CharacterActivity.this, error, Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * A stream failure restores the button and dialog just as a reply does, but always shows the
     * generic failure toast.
     */
    Consumer<Throwable> mBundleResultError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            btnAction.setEnabled(true);
            hideLoadingDialog();
            Toast.makeText(Dota2CharacterActivity.this, R.string.bind_game_character_failed, Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Kept apart from the menu item because the role view can arrive before onCreateOptionsMenu;
     * the menu reads this field to set its visibility.
     */
    String explainUrl;

    /**
     * Null or empty urls are ignored, so a later empty value never clears a link already set. The
     * item is shown at once only if the menu already exists.
     */
    private void setExplainUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            explainUrl = url;
            if (explainItem != null) {
                explainItem.setVisible(true);
            }
        }
    }

    /**
     * True only when data, its PlayerInfo and that uid are all present and the uid equals the
     * given one. For example, "123" against data for "123" is true, while "456" or a null
     * PlayerInfo gives false. Every use of EventBus data passes through this check, so data for
     * another player is never rendered.
     */
    private static boolean isCurrentPlayer(String uid, Dota2RoleViewBeans.Data data) {
        return data != null && data.getPlayerInfo() != null && !TextUtils.isEmpty(data.getPlayerInfo().getUid()) &&
                data.getPlayerInfo().getUid().equals(uid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dota2_character);
        // The bind panel is shown at once when requested; onCreateOptionsMenu may hide it again
        // after checking the player list.
        showBind = getIntent().getBooleanExtra("bind", false);
        if (showBind) {
            layoutBind.setVisibility(View.VISIBLE);
        }
        playerInfo = getIntent().getParcelableExtra("uid");
        isMine = getIntent().getBooleanExtra("mine", false);
        // Without a PlayerInfo, or with an empty uid, the page closes before any request, since
        // every call below needs the uid.
        if (playerInfo == null || TextUtils.isEmpty(playerInfo.getUid())) {
            finish();
        } else {
            ImageLoader2.loadAvatar(this, playerInfo.getAvatar(), ivAvatar);
            tvName.setText(playerInfo.getName());
            tvLine2.setText(getString(R.string.dota2_id_format, playerInfo.getUid()));
            loadData();
        }
    }

    /**
     * explainUrl may already be set by cached or loaded data, so visibility here follows whether
     * it is empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dota2_character, menu);
        explainItem = menu.findItem(R.id.menu_explain);
        unboundItem = menu.findItem(R.id.menu_unbound);
        if (TextUtils.isEmpty(explainUrl)) {
            explainItem.setVisible(false);
        }else {
            explainItem.setVisible(true);
        }
        // Re-evaluates the panel shown in onCreate: it stays visible only while the uid is not in
        // the player list.
        if (showBind){
            updateBindVisibility();
        }
        // For the user's own character the item is shown, then hidden again if the uid is not in
        // the player list; for anyone else it stays hidden.
        if (isMine) {
            unboundItem.setVisible(true);
            updateUnboundVisibility();
        }else {
            unboundItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Explain opens the stored url only when one is set, and unbind asks for confirmation before
     * calling unbindCharacter. Both cases still fall through to the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_explain) {
            if (!TextUtils.isEmpty(explainUrl)) {
                BrowserTitleActivity.startWithUrl(this, getString(R.string.explain), explainUrl, 2);
            }
        }
        else if (item.getItemId() == R.id.menu_unbound) {
            ConfirmDialog.showDialog(this, getString(R.string.character_unbound_tip), new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    unbindCharacter();
                }
            });
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 查询该游戏角色是否已绑
     */
    private void updateBindVisibility() {
        if (PlayerListChecker.isNotInPlayerList(2, playerInfo.getUid())) {
            layoutBind.setVisibility(View.VISIBLE);
        } else {
            layoutBind.setVisibility(View.GONE);
        }
    }

    /**
     * Called only from onCreateOptionsMenu, where unboundItem has just been assigned.
     */
    private void updateUnboundVisibility() {
        if (PlayerListChecker.isInPlayerList(2, playerInfo.getUid())) {
            unboundItem.setVisible(true);

        } else {
            unboundItem.setVisible(false);
        }
    }

    /**
     * Unlike binding, no button is disabled here because the confirm dialog gates the call. The
     * reply arrives on the main thread and is dropped after DESTROY.
     */
    private void unbindCharacter() {
        showLoading(R.string.wait_please);
        WebHelper.unbindAccount(playerInfo.getUid())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.<CommonResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(mUnbindiRespones, mUnbindThrowable);
    }

    /**
     * Status 0 updates the session's player with this PlayerInfo and closes the page without
     * setting a result. Other statuses show ResponseBeans.error's message for the response.
     */
    Consumer<CommonResponse> mUnbindiRespones = new Consumer<CommonResponse>() {
        @Override
        public void accept(CommonResponse response) {
            hideLoadingDialog();
            if (response.getStatus() == 0) {
                SessionManager.updatePlayer(playerInfo);
                Toast.makeText(Dota2CharacterActivity.this, R.string.character_unbound_success, Toast.LENGTH_LONG).show();
                finish();
            } else {
                String error = ResponseBeans.error(response, getString(R.string.character_unbound_failed));
                Toast.makeText(Dota2CharacterActivity.this, error, Toast.LENGTH_LONG).show();
            }
        }
    };

    Consumer<Throwable> mUnbindThrowable = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            hideLoadingDialog();
            Toast.makeText(Dota2CharacterActivity.this, R.string.character_unbound_failed, Toast.LENGTH_LONG).show();
        }
    };

    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Clears any retry listener, so tapping the tip while a request runs does nothing.
     */
    private void showLoadingTip() {
        tvTip.setText(R.string.wait_please);
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setOnClickListener(null);
    }

    /**
     * Turns the tip into a retry button: each tap calls loadData, which shows the waiting text and
     * issues a fresh request.
     */
    private void showLoadError() {
        tvTip.setText(R.string.load_error_retry);
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * The order matters. The waiting tip is shown first, then loadCachedData may hide it at once
     * if matching Data is already available, and only then does the request start. A later error
     * shows the retry tip even over cached content.
     */
    private void loadData() {
        showLoadingTip();
        loadCachedData();
        WebHelper.getRoleView(playerInfo.getUid())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GenericsBeans.BaseResponse<Dota2RoleViewBeans.Data>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(mRoleViewResp, mRoleViewError);
    }

    /**
     * Status 0 with data hands the Data to EventBus.getDefault().postSticky, hides the tip and records the explain
     * url. A non-zero status or null data shows the retry tip. Any exception inside the try leaves
     * the tip as it was.
     */
    Consumer<GenericsBeans.BaseResponse<Dota2RoleViewBeans.Data>> mRoleViewResp = new Consumer<GenericsBeans.BaseResponse<Dota2RoleViewBeans.Data>>() {
        @Override
        public void accept(GenericsBeans.BaseResponse<Dota2RoleViewBeans.Data> response) throws Exception {
            if (response.getStatus() == 0 && response.getData() != null) {
                try {
                    EventBus.getDefault().postSticky(response.getData());
                    tvTip.setVisibility(View.GONE);
                    setExplainUrl(response.getData().getDescriptionPageUrl());
                } catch (Exception e) {
                    // 忽略
                }
            } else {
                showLoadError();
            }
        }
    };

    /**
     * Declared to take Object rather than Throwable, and only ever shows the retry tip.
     */
    Consumer<Object> mRoleViewError = new Consumer<Object>() {
        @Override
        public void accept(Object throwable) throws Exception {
            showLoadError();
        }
    };

    /**
     * Uses whatever EventBus.getDefault().getStickyEvent returns for the Data type, but only if it belongs to this uid.
     * In that case it hides the tip and sets the explain url without waiting for the network.
     */
    private void loadCachedData() {
        Dota2RoleViewBeans.Data cachedData = EventBus.getDefault().getStickyEvent(Dota2RoleViewBeans.Data.class);
        if (isCurrentPlayer(playerInfo.getUid(), cachedData)) {
            tvTip.setVisibility(View.GONE);
            setExplainUrl(cachedData.getDescriptionPageUrl());
        }
    }

    /**
     * First tab: summary stats, most played heroes and recent matches, each drawn by its own
     * helper, plus a share tip whose form depends on hasOpenPublic and isMine.
     */
    public static class StatisticsFragment extends Fragment {

        BaseStatisticsHelper statisticsHelper = new BaseStatisticsHelper();
        MostPlayedHeroesHelper mostPlayedHeroesHelper = new MostPlayedHeroesHelper();
        RecentMatchesHelper recentMatchesHelper = new RecentMatchesHelper();
        PlayerInfo playerInfo;
        boolean isMine;
        ImageView shareTipIcon;
        TextView shareTipText;

        /**
         * Needs playerInfo, so it must run after the arguments are read. The tip views share ids
         * iv_bind_tip and tv_bind_tip with the other tabs, but they are found directly here
         * because this fragment never calls ButterKnife.bind.
         */
        private void setupViews(View rootView) {
            statisticsHelper.bind(rootView, getActivity());
            mostPlayedHeroesHelper.init(rootView, getActivity(), playerInfo.getUid());
            recentMatchesHelper.bindView(rootView, getActivity(), playerInfo.getUid());

            shareTipIcon = (ImageView) rootView.findViewById(R.id.iv_bind_tip);
            shareTipText = (TextView) rootView.findViewById(R.id.tv_bind_tip);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_dota2_character_statistics, container, false);
        }

        /**
         * Passes this to EventBus.getDefault().unregister as the view is torn down, the counterpart of
         * eventBus.register(this) in onViewCreated.
         */
        @Override
        public void onDestroyView() {
            EventBus.getDefault().unregister(this);
            super.onDestroyView();
        }

        /**
         * Handles both fresh and replayed Data; data for another uid is ignored. With
         * hasOpenPublic 1 both tips are hidden. Otherwise the owner sees only the icon and anyone
         * else only the text; for example, hasOpenPublic 0 with isMine false shows only the text.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(Dota2RoleViewBeans.Data data) {
            if (isCurrentPlayer(playerInfo.getUid(), data)) {
                statisticsHelper.bindPlayerInfo(data.getPlayerInfo());
                mostPlayedHeroesHelper.showHeroes(data.getHeroList());
                recentMatchesHelper.showMatches(data.getMatchList());

                if (data.getHasOpenPublic() == 1) {
                    shareTipIcon.setVisibility(View.GONE);
                    shareTipText.setVisibility(View.GONE);
                } else if (isMine) {
                    shareTipIcon.setVisibility(View.VISIBLE);
                    shareTipText.setVisibility(View.GONE);
                } else {
                    shareTipIcon.setVisibility(View.GONE);
                    shareTipText.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Arguments are read before setupViews because the helpers need the uid. eventBus.register(this)
         * is called before the cached lookup, and matching cached Data is applied directly, so the
         * tab fills even if the request finished earlier.
         */
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            Bundle args = getArguments();
            if (args != null) {
                playerInfo = args.getParcelable("uid");
                isMine = args.getBoolean("mine", false);
            }
            setupViews(view);
            EventBus eventBus = EventBus.getDefault();
            eventBus.register(this);
            //尝试加载缓存数据
            Dota2RoleViewBeans.Data cachedData = eventBus.getStickyEvent(Dota2RoleViewBeans.Data.class);
            if (isCurrentPlayer(playerInfo.getUid(), cachedData)) {
                onEventMainThread(cachedData);
            }
        }
    }

    /**
     * Each tab gets its own Bundle with the same PlayerInfo under "uid" and the flag under "mine",
     * the keys read back in onViewCreated.
     */
    private Fragment createStatisticsFragment() {
        Fragment fragment = new StatisticsFragment();
        Bundle args = new Bundle();
        args.putParcelable("uid", playerInfo);
        args.putBoolean("mine", isMine);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Second tab: a five-axis score radar, the match count behind it, three mean values and a
     * trend chart. All of it is hidden behind a share tip when hasOpenPublic is not 1.
     */
    public static class RadarFragment extends Fragment {

        @BindView(R.id.tv_radar_empty)
        TextView tvRadarEmpty;
        @BindView(R.id.tv_radar20)
        TextView tvRadar20;
        @BindView(R.id.gold_m)
        TextView goldM;
        @BindView(R.id.exp_m)
        TextView expM;
        @BindView(R.id.denies_m)
        TextView deniesM;
        @BindView(R.id.layout_character_radar)
        LinearLayout layoutCharacterRadar;
        /**
         * Holds the five radar values in axis order. This same list instance is given to
         * radarHelper.setData once and is later refilled in place, never replaced.
         */
        ArrayList<Float> radarValues = new ArrayList<>();
        RadarFragmentHelper radarHelper = new RadarFragmentHelper();

        LineChartHelper trendChartHelper = new LineChartHelper();
        PlayerInfo playerInfo;
        boolean isMine;
        @BindView(R.id.iv_bind_tip)
        ImageView ivShareTip;
        @BindView(R.id.tv_bind_tip)
        TextView tvShareTip;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_character_radar, container, false);
        }

        @Override
        public void onDestroyView() {
            EventBus.getDefault().unregister(this);
            super.onDestroyView();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            ButterKnife.bind(this, view);

            Bundle args = getArguments();
            if (args != null) {
                playerInfo = args.getParcelable("uid");
                isMine = args.getBoolean("mine", false);
            }

            radarHelper.setupViews(view);
            trendChartHelper.bind(view, getActivity());

            String[] titles = getResources().getStringArray(R.array.game_record_dota2_radar_types);
            String[] helps = getResources().getStringArray(R.array.game_record_dota2_radar_statistics_types);
            radarHelper.setTitles(titles, helps);
            radarHelper.setData(radarValues, null);

            radarHelper.on20click(null);


            EventBus eventBus = EventBus.getDefault();
            eventBus.register(this);
            //尝试加载缓存数据
            Dota2RoleViewBeans.Data cachedData = eventBus.getStickyEvent(Dota2RoleViewBeans.Data.class);
            if (isCurrentPlayer(playerInfo.getUid(), cachedData)) {
                onEventMainThread(cachedData);
            }
        }

        /**
         * Public profiles (hasOpenPublic 1) show the radar block. Otherwise the block is hidden
         * and the owner gets the icon tip while others get the text tip.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(Dota2RoleViewBeans.Data data) {
            if (isCurrentPlayer(playerInfo.getUid(), data)) {
                if (data.getHasOpenPublic() == 1) {
                    ivShareTip.setVisibility(View.GONE);
                    tvShareTip.setVisibility(View.GONE);
                    layoutCharacterRadar.setVisibility(View.VISIBLE);
                    // Only the first RadarMap entry is used, and each score is scaled by 100; for
                    // example, a fight score of 0.62 becomes 62.0f. on20click(null) runs again
                    // after the list is refilled.
                    if (data.getRadarMap() != null && data.getRadarMap().size() > 0) {
                        RadarMap radarMap = data.getRadarMap().get(0);
                        radarValues.clear();
                        radarValues.add(Float.valueOf((float) (radarMap.getFightScore() * 100)));
                        radarValues.add(Float.valueOf((float) (radarMap.getFarmScore() * 100)));
                        radarValues.add(Float.valueOf((float) (radarMap.getSupportScore() * 100)));
                        radarValues.add(Float.valueOf((float) (radarMap.getPushScore() * 100)));
                        radarValues.add(Float.valueOf((float) (radarMap.getVersatilityScore() * 100)));
                        radarHelper.on20click(null);
                        // A match count of 0 shows the empty text; otherwise the count is
                        // formatted into tvRadar20. No radar entries at all also shows the empty
                        // text.
                        if (radarMap.getMatchCount() == 0) {
                            tvRadarEmpty.setVisibility(View.VISIBLE);
                        } else {
                            tvRadarEmpty.setVisibility(View.GONE);
                            tvRadar20.setText(getString(R.string.radar_times_format, radarMap.getMatchCount()));
                        }
                    } else {
                        tvRadarEmpty.setVisibility(View.VISIBLE);
                    }

                    // Missing mean data still overwrites all three fields, so no values from an
                    // earlier load remain.
                    if (data.getMeanData() != null) {
                        goldM.setText(ValueFormatter.formatFloat(data.getMeanData().getMeanGpm()));
                        expM.setText(ValueFormatter.formatFloat(data.getMeanData().getMeanXppm()));
                        deniesM.setText(ValueFormatter.formatInteger(data.getMeanData().getMeanLasthits()));
                    } else {
                        goldM.setText(ValueFormatter.orDashIfEmpty(""));
                        expM.setText(ValueFormatter.orDashIfEmpty(""));
                        deniesM.setText(ValueFormatter.orDashIfEmpty(""));
                    }
                    trendChartHelper.setData(data.getTrends());
                } else {
                    if (isMine) {
                        ivShareTip.setVisibility(View.VISIBLE);
                        tvShareTip.setVisibility(View.GONE);
                    } else {
                        ivShareTip.setVisibility(View.GONE);
                        tvShareTip.setVisibility(View.VISIBLE);
                    }
                    layoutCharacterRadar.setVisibility(View.GONE);
                }
            }
        }

    }

    private Fragment createRadarFragment() {
        Fragment fragment = new RadarFragment();
        Bundle args = new Bundle();
        args.putParcelable("uid", playerInfo);
        args.putBoolean("mine", isMine);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Third tab: kill honours and a list of best records. The fragment is itself the item
     * callback.
     */
    public static class BestRecordFragment extends Fragment implements ItemCallback<BestRecord>{
        @BindView(R.id.tv_bind_tip)
        TextView tvShareTip;
        @BindView(R.id.iv_bind_tip)
        ImageView ivShareTip;
        @BindView(R.id.rampages)
        TextView rampages;
        @BindView(R.id.triple_kill)
        TextView tripleKill;
        @BindView(R.id.first_blood)
        TextView firstBlood;
        @BindView(R.id.best_record_list_view)
        RecyclerView bestRecordListView;
        @BindView(R.id.layout_dota2_honors)
        LinearLayout layoutDota2Honors;
        @BindView(R.id.layout_dota2_best_record)
        LinearLayout layoutDota2BestRecord;
        @BindView(R.id.layout_honors_best_record)
        LinearLayout layoutHonorsBestRecord;
        Dota2BestRecordListAdapter adapter;
        PlayerInfo playerInfo;
        boolean isMine;

        /**
         * Opens the match page for a tapped record, using the page player's uid with the record's
         * match id.
         */
        @Override
        public void accept(BestRecord bestRecord) {
            Intent intent = Dota2MatchActivity.createIntent(getActivity(), playerInfo.getUid(), bestRecord.getMatchId());
            getActivity().startActivity(intent);
        }

        /**
         * Keeps the callback given at construction and hands it to every holder it creates.
         */
        public class Dota2BestRecordListAdapter extends PageLoaderAdapter<BestRecord> {
            ItemCallback itemCallback;
            public Dota2BestRecordListAdapter(Activity activity, ItemCallback itemCallback) {
                super(activity);
                this.itemCallback = itemCallback;
            }

            @Override
            protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
                View itemView = inflater.inflate(R.layout.item_dota2_best_record, parent, false);
                return new Dota2BestRecordHolder(itemView, itemCallback);
            }

            @Override
            protected void bindItemViewHolder(BestRecord item, RecyclerView.ViewHolder holder) {
                ((Dota2BestRecordHolder) holder).setItem(item);
            }

            @Override
            public int getItemCount() {
                return super.getDataCount();
            }

            class Dota2BestRecordHolder extends ItemViewHolder<BestRecord> {
                @BindView(R.id.hero_icon)
                ImageView heroIcon;
                @BindView(R.id.best_record_name)
                TextView bestRecordName;
                @BindView(R.id.best_record_value)
                TextView bestRecordValue;
                @BindView(R.id.best_record_time)
                TextView bestRecordTime;
                @BindView(R.id.best_record_result)
                TextView bestRecordResult;

                public Dota2BestRecordHolder(View itemView, ItemCallback itemCallback) {
                    super(itemView, itemCallback);
                }
                /**
                 * Loads the hero image from the id and icon, then fills name, value and start
                 * time. win == 1 shows the win text in win_win; any other value, such as 0, shows
                 * lose in win_lose.
                 */
                @Override
                public void bindItem(BestRecord data) {
                    super.bindItem(data);
                    Context context = heroIcon.getContext();
                    Dota2Helper.loadHero(context, data.getHeroId(), data.getHeroIcon(), heroIcon);
                    bestRecordName.setText(data.getItemName());
                    bestRecordValue.setText(data.getValue());
                    bestRecordTime.setText(data.getStartTimeShow());
                    bestRecordResult.setText(data.getWin() == 1 ? R.string.win : R.string.lose);
                    bestRecordResult.setTextColor(context.getResources().getColor(data.getWin() == 1 ? R.color.win_win : R.color.win_lose));
                }
            }
        }

        /**
         * Views are bound here, in onCreateView, so they already exist when onViewCreated replays
         * cached data.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_dota2_best_record, container, false);
            ButterKnife.bind(this, view);
            return view;
        }

        /**
         * Here super runs before EventBus.getDefault().unregister(this), the reverse of the other two tabs.
         */
        @Override
        public void onDestroyView() {
            super.onDestroyView();
            EventBus.getDefault().unregister(this);
        }

        /**
         * Only data for this uid is shown. The layout manager and a new adapter are set on every
         * matching event, so a repeat replaces the list instead of appending. A null or empty
         * best-record list hides only that section; the honours stay visible.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(Dota2RoleViewBeans.Data data) {
            if (isCurrentPlayer(playerInfo.getUid(), data)) {
                if (data.getHasOpenPublic() == 1) {
                    ivShareTip.setVisibility(View.GONE);
                    tvShareTip.setVisibility(View.GONE);
                    layoutHonorsBestRecord.setVisibility(View.VISIBLE);

                    // Missing mean data still overwrites the three counters, so nothing from an
                    // earlier load remains.
                    if (data.getMeanData() != null) {
                        rampages.setText(ValueFormatter.formatInteger(data.getMeanData().getRampages()));
                        tripleKill.setText(ValueFormatter.formatInteger(data.getMeanData().getTripleKills()));
                        firstBlood.setText(ValueFormatter.formatInteger(data.getMeanData().getFirstBloodClaimed()));
                    } else {
                        rampages.setText(ValueFormatter.orDashIfEmpty(""));
                        tripleKill.setText(ValueFormatter.orDashIfEmpty(""));
                        firstBlood.setText(ValueFormatter.orDashIfEmpty(""));
                    }

                    if (data.getBestRecord() == null || data.getBestRecord().size() == 0) {
                        layoutDota2BestRecord.setVisibility(View.GONE);
                    }else {
                        layoutDota2BestRecord.setVisibility(View.VISIBLE);
                        bestRecordListView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // Turned off so the list moves with the enclosing scroll container instead
                        // of scrolling by itself.
                        bestRecordListView.setNestedScrollingEnabled(false);
                        adapter = new Dota2BestRecordListAdapter(getActivity(), this);

                        bestRecordListView.setAdapter(adapter);
                        adapter.setItems(data.getBestRecord());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (isMine) {
                        ivShareTip.setVisibility(View.VISIBLE);
                        tvShareTip.setVisibility(View.GONE);
                    } else {
                        ivShareTip.setVisibility(View.GONE);
                        tvShareTip.setVisibility(View.VISIBLE);
                    }
                    layoutHonorsBestRecord.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Same order as the other tabs: arguments first, then eventBus.register(this), then the cached
         * Data is replayed if it matches the uid.
         */
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            Bundle args = getArguments();
            if (args != null) {
                playerInfo = args.getParcelable("uid");
                isMine = args.getBoolean("mine", false);
            }

            EventBus eventBus = EventBus.getDefault();
            eventBus.register(this);
            //尝试加载缓存数据
            Dota2RoleViewBeans.Data cachedData = eventBus.getStickyEvent(Dota2RoleViewBeans.Data.class);
            if (isCurrentPlayer(playerInfo.getUid(), cachedData)) {
                onEventMainThread(cachedData);
            }
        }

    }

    private Fragment createBestRecordFragment() {
        Fragment fragment = new BestRecordFragment();
        Bundle args = new Bundle();
        args.putParcelable("uid", playerInfo);
        args.putBoolean("mine", isMine);
        fragment.setArguments(args);
        return fragment;
    }
}
