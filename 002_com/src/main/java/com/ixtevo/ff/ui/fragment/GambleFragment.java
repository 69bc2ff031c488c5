/*
 * Shows the betting screen: the player's bound game account, a grid of bet sessions, a ticker of
 * recent joins, and a bet flow that reports its result in a dialog. onViewCreated loads the config
 * through refreshData and the ticker list through loadScreenList, and starts the ticker. Login,
 * logout and a successful return from the bind screen reload the config. The config in gambleInfo
 * and the chosen session in selectedGameId are shared by the adapter, holders, forecast text and
 * bet flow. Clicks that need an account go through around* methods that send a logged-out user to
 * the login screen.
 */
package com.ixtevo.ff.ui.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.bet.BetCheck;
import com.ixtevo.ff.data.api.bet.BetModels;
import com.ixtevo.ff.data.api.bet.JoinList;
import com.ixtevo.ff.data.api.bet.JoinStatus;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.session.SessionBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.BrowserNoTitleActivity;
import com.ixtevo.ff.ui.CustomDialog;
import com.ixtevo.ff.ui.GambleParticipatesActivity;
import com.ixtevo.ff.ui.GambleRechargeActivity;
import com.ixtevo.ff.ui.MatchBindListActivity;
import com.ixtevo.ff.ui.baseui.MenuPopupWindow;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.NetworkUtils;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.weaving.AuthInternal;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle2.android.FragmentEvent;
import io.reactivex.disposables.Disposable;

public class GambleFragment extends MainFragment {

    /**
     * Main-thread handler that schedules each step of the ticker runnable.
     */
    private Handler handler = new Handler();
    /**
     * Holds the running config request so refreshData can cancel it before starting another.
     */
    protected Disposable refreshDisposable;

    @BindView(R.id.swipe_layout) public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_avatar) ImageView ivAvatar;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_character_v) TextView tvCharacterV;
    @BindView(R.id.tv_tip) TextView tvTip;
    @BindView(R.id.tv_num_of_people) TextView tvNumOfPeople;
    @BindView(R.id.rv_screen) RecyclerView rvScreen;
    @BindView(R.id.rv_game) RecyclerView rvGame;
    @BindView(R.id.tv_result_show) TextView tvResultShow;
    @BindView(R.id.btn_join) Button btnJoin;
    @BindView(R.id.tv_earn_result) TextView tvEarnResult;
    @BindView(R.id.tv_rules) TextView tvRules;
    @BindView(R.id.tv_participates) TextView tvParticipates;
    @BindView(R.id.layout_confirm) RelativeLayout layoutConfirm;
    @BindView(R.id.tv_bind_tip) TextView tvBindTip;
    @BindView(R.id.layout_account) RelativeLayout layoutAccount;
    @BindView(R.id.tv_line2) TextView tvLine2;
    @BindView(R.id.tv_odds) TextView tvOdds;
    @BindView(R.id.tv_shengzuan) TextView tvShengzuan;

    @BindView(R.id.v_selected) View vSelected;

    private ScreenAdapter screenAdapter;
    private BetModels.ChoiceInfo gambleInfo;
    private VerifyExplainPopup verifyPopup;

    /**
     * -1 means no session is chosen. refreshData and tile clicks set it, and joinGame refuses to
     * bet while it is -1.
     */
    private long selectedGameId = -1;
    /**
     * Number of ticker steps since screenList was last fetched.
     */
    private int screenIndex;
    private String lastResultText = "";
    /**
     * Recent joins shown by the ticker. It stays null until the first successful load and keeps
     * its old value when a later load fails.
     */
    private List<JoinList> screenList;

    /**
     * Runs every 10 seconds: it slides the ticker text across, shows the next entry and reposts
     * itself. Once the fragment is no longer added it skips the repost, so the loop ends.
     */
    private Runnable screenScroller = new Runnable() {
        @Override
        public void run() {

            if (isAdded()) {
                // The animation moves from one text width to the left of its place to one width
                // plus 10 px to the right, so the text sweeps across during the 10-second duration
                // that matches the repost delay.
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        - tvResultShow.getMeasuredWidth(),
                        tvResultShow.getMeasuredWidth() + 10,
                        0,
                        0);
                translateAnimation.setDuration(10000);

                tvResultShow.startAnimation(translateAnimation);

                screenIndex ++;

                if (screenList != null && screenList.size() > 0) {

                    // Entries cycle by modulo; with 7 entries, step 9 shows index 2. An empty or
                    // missing list leaves the old text in place.
                    tvResultShow.setText(Html.fromHtml(screenList.get(screenIndex % screenList.size()).getJoinListHtml()));
                }

                // After 60 steps, about ten minutes at one step per 10 s, the list is fetched
                // again and the counter restarts from 0.
                if (screenIndex >= 60) {
                    loadScreenList();
                    screenIndex = 0;
                }

                handler.postDelayed(screenScroller, 10000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, so the recharge record item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        //菜单到ActionBar的映射工作
        inflater.inflate(R.menu.gamble, menu);
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        setHomeUpEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The recharge record item goes through the same login gate as the other clicks. The
        // toolbar is passed only so the gate can find the activity from its context.
        if (item.getItemId() == R.id.recharge_record) {
            onRechargeClick(toolbar);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_character_v)
    void onCharacterVClick(View view) {
        // The explanation popup opens only for an unverified character; for a verified or missing
        // one the tap does nothing.
        if (gambleInfo != null) {
            if (gambleInfo.getPlayerInfo() != null && gambleInfo.getPlayerInfo().getAuthStatus() == PlayerInfo.AUTH_STATUS_NV) {
                showVerifyExplainPopup();
            }
        }
    }

    void onRechargeClick(View view) {
        // Builds a join point that carries the view, so aroundRecharge can read it back as
        // argument 0.
        JoinPoint joinPoint = Factory.makeJP(rechargeJoinPoint, this, this, view);
        aroundRecharge(this, view, joinPoint, AuthInternal.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View frameView = inflater.inflate(R.layout.fragment_gamble, container, false);
        // Binding must happen here, before onViewCreated touches any bound view.
        ButterKnife.bind(this, frameView);

        return frameView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbarTitleRes(R.string.gamble_title);

        // ORs in the underline flag, so the existing paint flags are kept.
        tvParticipates.setPaintFlags(tvParticipates.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refreshData();
            }
        });

        screenAdapter = new ScreenAdapter();

        rvScreen.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvScreen.setAdapter(screenAdapter);

        // The first ticker step comes 10 seconds after the view is created; the runnable schedules
        // every later step itself.
        handler.postDelayed(screenScroller, 10000);

        refreshData();

        loadScreenList();

        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 256 is the request code startBindListActivity uses; only a RESULT_OK return reloads the
        // config.
        if (requestCode == 256) {

            if (resultCode == Activity.RESULT_OK) {
                refreshData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionBeans.LogoutEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionBeans.LoginEvent event) {

        refreshData();
    }

    /**
     * Reloads the config, keeps or picks the selected session, and redraws. The tip shows a
     * waiting text until success hides it or a failure replaces it with an error.
     */
    private void refreshData() {

        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(R.string.wait_please);

        Consumer<GenericsBeans.BaseResponse<BetModels.ChoiceInfo>> apiObserver =
                new Consumer<GenericsBeans.BaseResponse<BetModels.ChoiceInfo>>() {

                    @Override
                    public void accept(GenericsBeans.BaseResponse<BetModels.ChoiceInfo> response) throws Exception {

                        // The spinner stops first, whatever the outcome.
                        swipeRefreshLayout.setRefreshing(false);

                        // Status 0 with data is the only success case. Anything else shows the
                        // server's error or a generic one, and the previous gambleInfo is kept.
                        if (response.getStatus() == 0 && response.getData() != null) {

                            tvTip.setVisibility(View.GONE);

                            gambleInfo = response.getData();

                            if (gambleInfo.getSessions() != null && gambleInfo.getSessions().size() > 0) {

                                boolean validSelection;

                                // A previous choice survives only if the same id is still offered
                                // and is not locked.
                                if (selectedGameId != -1) {
                                    validSelection = false;

                                    for (BetModels.GoodsItem sessionItem : gambleInfo.getSessions()) {
                                        if (sessionItem.getGoodsId() == selectedGameId &&
                                                sessionItem.getIsLock() != 1) {
                                            validSelection = true;
                                            break;
                                        }
                                    }
                                } else {
                                    validSelection = false;
                                }

                                // Falls back to the first unlocked session. Example: sessions 5
                                // (locked), 8 and 9 with 5 selected give 8. If every session is
                                // locked, the id stays -1.
                                if (!validSelection) {

                                    // reset selection
                                    selectedGameId = -1;

                                    for (BetModels.GoodsItem sessionItem : gambleInfo.getSessions()) {
                                        if (sessionItem.getIsLock() != 1) {
                                            selectedGameId = sessionItem.getGoodsId();
                                            break;
                                        }
                                    }
                                }

                            } else {
                                selectedGameId = -1;
                            }

                            updateViews();

                        } else {

                            String errorMessage = ResponseBeans.error(response, getString(R.string.error_unkonwn));
                            tvTip.setText(errorMessage);
                        }
                    }
                };

        Consumer<Throwable> errorObserver = new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {

                swipeRefreshLayout.setRefreshing(false);
                // Shows a generic error when the network is up and a check-network hint when it is
                // down.
                int messageId = NetworkUtils.isNetworkAvailable(getActivity()) ? R.string.error_unkonwn : R.string.tip_check_network_first;
                tvTip.setText(messageId);

            }
        };

        // Cancels an earlier request still in flight, so a late response cannot overwrite newer
        // data.
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }

        swipeRefreshLayout.setRefreshing(true);

        // Bound to the fragment's DESTROY event, so no callback runs after the fragment is
        // destroyed.
        refreshDisposable = WebHelper
                .getGameConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(apiObserver, errorObserver);
    }

    /**
     * Redraws from gambleInfo, which must be non-null. Without a player, the bind tip replaces the
     * account panel. With one, the panel shows avatar, name, level and server, the odds if
     * present, and verified or unverified styling.
     */
    private void updateViews() {

        Context context = getActivity();

        if (gambleInfo.getPlayerInfo() == null) {
            tvBindTip.setVisibility(View.VISIBLE);
            layoutAccount.setVisibility(View.GONE);
        } else {
            tvBindTip.setVisibility(View.GONE);
            layoutAccount.setVisibility(View.VISIBLE);

            PlayerInfo playerInfo = gambleInfo.getPlayerInfo();

            ImageLoader2.loadAvatar(getActivity(), playerInfo.getAvatar(), ivAvatar);
            tvName.setText(playerInfo.getName());
            tvLine2.setText(context.getString(R.string.level_server_format, playerInfo.getLevel(), playerInfo.getServerName()));

            // Empty or missing odds hide the field rather than show a blank.
            if (gambleInfo.getOdds() != null && !TextUtils.isEmpty(gambleInfo.getOdds())) {
                tvOdds.setText(gambleInfo.getOdds());
                tvOdds.setVisibility(View.VISIBLE);
            } else {
                tvOdds.setVisibility(View.GONE);
            }

            // Only AUTH_STATUS_V counts as verified. Every other status gets the red unverified
            // style and clears the panel's selected state.
            if (playerInfo.getAuthStatus() == PlayerInfo.AUTH_STATUS_V) {
                tvCharacterV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.character_v, 0, 0, 0);
                tvCharacterV.setTextColor(0xFF5BBBDC);
                tvCharacterV.setText(R.string.character_v);
                layoutAccount.setSelected(true);
                vSelected.setVisibility(View.VISIBLE);
            } else {
                tvCharacterV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.character_nv, 0, 0, 0);
                tvCharacterV.setTextColor(0xFFFF6060);
                tvCharacterV.setText(R.string.character_nv);
                layoutAccount.setSelected(false);
                vSelected.setVisibility(View.GONE);
            }
        }

        tvNumOfPeople.setText(gambleInfo.getJoinNum());

        updateEarnForecast();

        tvRules.setText(gambleInfo.getGameRules());
        // Redraws all tiles so the selection mark follows selectedGameId.
        screenAdapter.notifyDataSetChanged();

        // The diamond balance is shown only to a logged-in user.
        if (SessionManager.isLoggedIn()) {
            tvShengzuan.setVisibility(View.VISIBLE);
            tvShengzuan.setText(gambleInfo.getDiamond());
        } else {
            tvShengzuan.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the expected revenue of the selected session. If no session matches selectedGameId,
     * including -1, the text keeps whatever it showed before.
     */
    private void updateEarnForecast() {

        if (gambleInfo.getSessions() == null) {
            return;
        }

        for (BetModels.GoodsItem sessionItem : gambleInfo.getSessions()) {
            if (sessionItem.getGoodsId() == selectedGameId) {

                tvEarnResult.setText(Html.fromHtml(getString(R.string.gamble_earn_forecast, sessionItem.getExpectedRevenue())));
                break;
            }
        }
    }

    /**
     * Fetches recent joins for the ticker. A non-zero status or an error leaves screenList
     * unchanged, so the ticker goes on with the old entries.
     */
    private void loadScreenList() {

        Consumer<GenericsBeans.ListResponse<JoinList>> apiObserver = new Consumer<GenericsBeans.ListResponse<JoinList>>() {

            @Override
            public void accept(GenericsBeans.ListResponse<JoinList> response) throws Exception {

                if (response.getStatus() == 0) {

                    screenList = response.getData();
                }
            }
        };

        Consumer<Throwable> errorObserver = new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        };

        WebHelper.getRecentJoins()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(apiObserver, errorObserver);
    }

    /**
     * Places a bet on one session while a progress dialog is shown. On success, the server's join
     * status decides which dialog text appears. On a failed status, a toast is shown and the
     * config is reloaded so the sessions are redrawn from fresh data.
     */
    private void placeBet(BetModels.GoodsItem sessionItem) {

        final BetModels.GoodsItem item = sessionItem;

        Consumer<GenericsBeans.BaseResponse<JoinStatus>> successObserver =
                new Consumer<GenericsBeans.BaseResponse<JoinStatus>>() {

                    @Override
                    public void accept(GenericsBeans.BaseResponse<JoinStatus> responseBean) throws Exception {

                        dismissProgress();

                        if (responseBean.getStatus() == 0 && responseBean.getData() != null) {

                            // hasJoined is passed as the result code: 0 gives the success text,
                            // and any other value gives the already-bet text.
                            showBetDialog(responseBean.getData().getHasJoined(), item);

                        } else {

                            String errorMessage = ResponseBeans.error(responseBean, getString(R.string.error_unkonwn));
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();

                            refreshData();
                        }

                    }
                };

        Consumer<Throwable> errorObserver = new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {

                dismissProgress();

                int messageId =
                        NetworkUtils.isNetworkAvailable(getActivity()) ? R.string.error_unkonwn : R.string.tip_check_network_first;
                Toast.makeText(getActivity(), messageId, Toast.LENGTH_SHORT).show();
            }
        };

        // The progress dialog stays until one of the two callbacks dismisses it.
        showProgress(R.string.wait_please);

        WebHelper.placeBetOrder(PlayerInfo.GAME_LOL, sessionItem.getGoodsId())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(successObserver, errorObserver);

    }

    /**
     * The popup is built once and reused on later opens.
     */
    private void showVerifyExplainPopup() {

        if (verifyPopup == null) {
            verifyPopup = new VerifyExplainPopup(getActivity());
        }

        MenuPopupWindow.dimBackground(getActivity(), verifyPopup);
    }

    /**
     * The status check in flight; while it is non-null, retryRefresh starts no other check.
     */
    private Disposable betDisposable;
    private void showBetDialog(int resultCode, BetModels.GoodsItem sessionItem) {
        // A new helper, and so a new dialog, is built for each bet.
        BetDialogHelper dialogHelper = new BetDialogHelper();
        dialogHelper.showResult(resultCode, sessionItem);
    }

    /**
     * Asks the server for the game status and writes it into the dialog's status line, showing a
     * refreshing text while waiting. Both callbacks clear betDisposable, so the next retry is
     * allowed.
     */
    private void refreshGameStatus(final TextView tvStatus) {

        Consumer<GenericsBeans.BaseResponse<BetCheck>> successObserver =
                new Consumer<GenericsBeans.BaseResponse<BetCheck>>() {

                    @Override
                    public void accept(GenericsBeans.BaseResponse<BetCheck> responseBean) throws Exception {

                        betDisposable = null;

                        // A non-zero status puts the refresh-failed text in the line and shows the
                        // server's error in a toast.
                        if (responseBean.getStatus() == 0) {
                            tvStatus.setText(Html.fromHtml(getString(R.string.gamble_result_game_status,
                                    responseBean.getData().getStatusText())));
                        } else {
                            tvStatus.setText(Html.fromHtml(getString(R.string.gamble_result_game_status,
                                    getString(R.string.gamble_result_refresh_failed))));
                            String errorMessage = ResponseBeans.error(responseBean, getString(R.string.error_unkonwn));
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                };

        Consumer<Throwable> errorObserver = new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {

                betDisposable = null;

                tvStatus.setText(Html.fromHtml(getString(R.string.gamble_result_game_status,
                        getString(R.string.gamble_result_refresh_failed))));

                int messageId =
                        NetworkUtils.isNetworkAvailable(getActivity()) ? R.string.error_unkonwn : R.string.tip_check_network_first;
                Toast.makeText(getActivity(), messageId, Toast.LENGTH_SHORT).show();

            }
        };

        tvStatus.setText(Html.fromHtml(getString(R.string.gamble_result_game_status,
                getString(R.string.gamble_result_refreshing))));

        // The request goes out 1 second after subscription. betDisposable is set at once, so
        // retries are blocked during that delay as well.
        betDisposable = WebHelper.checkBetApp(PlayerInfo.GAME_LOL)
                .delaySubscription(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(successObserver, errorObserver);

    }

    class GambleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_game) ImageView ivGame;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_to_be_continue) TextView tvToBeContinue;

        protected GambleHolder() {
            super(null);
        }
    }

    /**
     * One tile in the session grid; tapping an unlocked tile makes it the selected session.
     */
    class ScreenHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_icon) ImageView ivIcon;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_value) TextView tvValue;
        @BindView(R.id.iv_first) ImageView ivFirst;
        @BindView(R.id.iv_selected) ImageView ivSelected;
        @BindView(R.id.iv_lock) ImageView ivLock;

        private BetModels.GoodsItem item;

        public ScreenHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        /**
         * Draws the item and marks it selected when its id equals selectedGameId. The lock icon
         * shows only when isLock is 1.
         */
        public void bind(BetModels.GoodsItem item) {
            this.item = item;

            boolean selected = item.getGoodsId() == selectedGameId;

            ImageLoader2.loadDefault(getActivity(), item.getFreeImgUrl(), ivFirst);
            ivSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
            // Shows the amount and then the unit: quantity 50 with unit U gives "50 U".
            tvValue.setText(String.format("%d %s", item.getQuantity(), item.getUnit()));
            tvName.setText(item.getGoodsName());
            itemView.setSelected(selected);
            ImageLoader2.loadDefault(getActivity(), item.getIcon(), ivIcon);

            ivLock.setVisibility(item.getIsLock() == 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {

            // Locked tiles ignore taps. Notifying the whole adapter redraws the previously
            // selected tile without its mark. The forecast is set directly here, not through
            // updateEarnForecast.
            if (item.getIsLock() != 1) {
                selectedGameId = item.getGoodsId();

                screenAdapter.notifyDataSetChanged();
                tvEarnResult.setText(Html.fromHtml(getString(R.string.gamble_earn_forecast, item.getExpectedRevenue())));
            }
        }
    }

    /**
     * Shows gambleInfo's sessions in the two-column grid. With no config or no sessions it reports
     * zero items, so onBindViewHolder is never asked to read a missing list.
     */
    class ScreenAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return gambleInfo != null && gambleInfo.getSessions() != null ?
                    gambleInfo.getSessions().size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ScreenHolder) holder).bind(gambleInfo.getSessions().get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            return new ScreenHolder(inflater.inflate(R.layout.item_gamble_screen, parent, false));
        }
    }

    /**
     * Builds and shows the bet result dialog. The constructor inflates the layout and binds the
     * views, then showResult fills them. The refresh button asks for the game status again, and
     * the close button dismisses the dialog and reloads the page.
     */
    class BetDialogHelper {

        private CustomDialog resultDialog;

        @BindView(R.id.iv_result) ImageView ivResult;
        @BindView(R.id.tv_result) TextView tvResult;
        @BindView(R.id.tv_tip) TextView tvTip;
        @BindView(R.id.tv_status) TextView tvStatus;

        BetDialogHelper() {

            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_layout_gamble_bet_result, null, false);
            ButterKnife.bind(this, view);

            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Close dismisses and reloads the page; any other button, here the refresh
                    // button, retries the status check.
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.dismiss();
                        refreshData();
                    } else {
                        retryRefresh();
                    }
                }
            };

            CustomDialog.CustomDialogBuilder dialogBuilder = new CustomDialog.CustomDialogBuilder(getActivity());
            dialogBuilder.setCustomView(view);
            dialogBuilder.setPositiveButton(R.string.gamble_result_refresh, clickListener);
            dialogBuilder.setNegativeButton(R.string.close, clickListener);

            resultDialog = dialogBuilder.create();
        }

        /**
         * Starts a status check only when none is running, so fast repeated taps do not stack
         * requests.
         */
        public void retryRefresh() {

            if (betDisposable == null) {
                refreshGameStatus(tvStatus);
            }
        }

        void showResult(int resultCode, BetModels.GoodsItem sessionItem) {

            // 0 means a new bet was placed, and the text shows its quantity and expected revenue.
            // Any other code shows the already-bet text. Both cases start with the unfinished
            // status.
            if (resultCode == 0) {
                ivResult.setImageResource(R.drawable.gamble_dialog_success);
                tvResult.setText(R.string.gamble_result_success);
                tvTip.setText(getString(R.string.gamble_result_success_tip,
                        sessionItem.getQuantity(), sessionItem.getExpectedRevenue()));
                tvStatus.setText(Html.fromHtml(getString(R.string.gamble_result_game_status,
                        getString(R.string.gamble_unfinished))));

            } else {

                ivResult.setImageResource(R.drawable.gamble_dialog_fail);
                tvResult.setText(R.string.gamble_result_betted);
                tvTip.setText(R.string.gamble_result_betted_tip);
                tvStatus.setText(Html.fromHtml(getString(R.string.gamble_result_game_status,
                        getString(R.string.gamble_unfinished))));
            }

            resultDialog.show(getActivity().getFragmentManager(), "ConfirmDialog");
            // Clears any leftover status check, so the refresh button works in the new dialog.
            betDisposable = null;
        }
    }

    /**
     * Tracks a chosen payment channel by the id of the tapped row.
     */
    class PayDialogHelper {

        @BindView(R.id.tv_pay) TextView tvPay;
        @BindView(R.id.iv_check_wechat) View ivCheckWechat;
        @BindView(R.id.iv_check_alipay) View ivCheckAlipay;

        private int selectedChannel;

        /**
         * Marks only the matching check view; an id other than the two rows clears both marks.
         */
        void selectChannel(int channelId) {

            ivCheckWechat.setSelected(channelId == R.id.layout_wechat);
            ivCheckAlipay.setSelected(channelId == R.id.layout_alipay);
            selectedChannel = channelId;
        }

        @OnClick({R.id.layout_wechat, R.id.layout_alipay})
        void onChannelClick(View channelView) {

            selectChannel(channelView.getId());
        }
    }

    /**
     * Popup explaining account verification, with three text lines, a feedback link and a close
     * button.
     */
    class VerifyExplainPopup extends MenuPopupWindow {

        @BindView(R.id.tv_line1) TextView tvLine1;
        @BindView(R.id.tv_line2) TextView tvLine2;
        @BindView(R.id.tv_line3) TextView tvLine3;
        @BindView(R.id.tv_feedback) TextView tvFeedback;

        public VerifyExplainPopup(Activity activity) {
            super(activity, R.layout.layout_gamble_account_verify_explain);
            ButterKnife.bind(this, getContentView());

            tvFeedback.setText(Html.fromHtml(getString(R.string.gamble_bet_verify_explain_feedback)));
            tvLine1.setText(Html.fromHtml(getString(R.string.gamble_bet_verify_explain_line1)));
            tvLine2.setText(Html.fromHtml(getString(R.string.gamble_bet_verify_explain_line2)));
            tvLine3.setText(Html.fromHtml(getString(R.string.gamble_bet_verify_explain_line3)));
        }

        @OnClick(R.id.btn_close)
        void onCloseClick(View view) {
            dismiss();
        }

        @OnClick(R.id.tv_feedback)
        void onFeedbackClick(View view) {

            // If no app handles the link, the exception is caught and the tap does nothing.
            try {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);

            } catch (Exception e) {
            }
        }

    }

    /**
     * Static join point descriptions, filled once by initJoinPoints; the click wrappers use them
     * to build a join point for each call.
     */
    private static JoinPoint.StaticPart participatesJoinPoint = null;
    private static JoinPoint.StaticPart accountChooseJoinPoint = null;
    private static JoinPoint.StaticPart shengzuanJoinPoint = null;
    private static JoinPoint.StaticPart btnJoinJoinPoint = null;
    private static JoinPoint.StaticPart rechargeJoinPoint = null;
    private static JoinPoint.StaticPart bindTipJoinPoint = null;

    static {
        // Runs at class load, before any click wrapper can read the static parts.
        initJoinPoints();
    }

    @OnClick(R.id.tv_participates)
    void onParticipatesClick(View view) {
        // Each click builds a fresh join point whose only argument is the clicked view.
        JoinPoint joinPoint = Factory.makeJP(participatesJoinPoint, this, this, view);
        aroundParticipates(this, view, joinPoint, AuthInternal.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Opens the participants list; the view and join point are not used.
     */
    private static final void startParticipatesActivity(GambleFragment fragment, View view, JoinPoint joinPoint) {
        Intent intent = new Intent(fragment.getActivity(), GambleParticipatesActivity.class);
        fragment.getActivity().startActivity(intent);
    }

    // Runs the click body only for a logged-in user, otherwise opens the login screen
    private static final Object aroundParticipates(GambleFragment fragment, View view, JoinPoint joinPoint, AuthInternal aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The clicked view is read back from the join point's first argument to find the hosting
        // activity.
        Activity activity = UiUtils.toActivity(((View) proceedingJoinPoint.getArgs()[0]).getContext());
        // An imid of 0 counts as logged out.
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            startParticipatesActivity(fragment, view, proceedingJoinPoint);
        }
        // The null return value is ignored by the click method.
        return null;
    }

    @OnClick(R.id.layout_account)
    void onAccountChoose(View view) {
        JoinPoint joinPoint = Factory.makeJP(accountChooseJoinPoint, this, this, view);
        aroundAccountChoose(this, view, joinPoint, AuthInternal.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void startBindListActivity(GambleFragment fragment, View view, JoinPoint joinPoint) {
        Intent intent = MatchBindListActivity.newIntent(fragment.getActivity(), -1L, PlayerInfo.GAME_LOL);
        // Started for a result with request code 256, which onActivityResult checks.
        fragment.getActivity().startActivityForResult(intent, 256);
    }

    /**
     * Same login gate as aroundParticipates; a logged-in user gets the bind list.
     */
    private static final Object aroundAccountChoose(GambleFragment fragment, View view, JoinPoint joinPoint, AuthInternal aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Activity activity = UiUtils.toActivity(((View) proceedingJoinPoint.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            startBindListActivity(fragment, view, proceedingJoinPoint);
        }
        return null;
    }

    @OnClick(R.id.tv_shengzuan)
    void onShengzuanClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(shengzuanJoinPoint, this, this, view);
        aroundShengzuan(this, view, joinPoint, AuthInternal.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Opens the wallet page only when a config is loaded and has a non-empty wallet URL; otherwise
     * the tap does nothing.
     */
    private static final void openBrowser(GambleFragment fragment, View view, JoinPoint joinPoint) {
        if (fragment.gambleInfo != null) {
            if (!TextUtils.isEmpty(fragment.gambleInfo.getWalletUrl())) {
                BrowserNoTitleActivity.start(fragment.getActivity(), fragment.gambleInfo.getWalletUrl(), 2);
            }
        }
    }

    /**
     * Login gate for the diamond balance tap.
     */
    private static final Object aroundShengzuan(GambleFragment fragment, View view, JoinPoint joinPoint, AuthInternal aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Activity activity = UiUtils.toActivity(((View) proceedingJoinPoint.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            openBrowser(fragment, view, proceedingJoinPoint);
        }
        return null;
    }

    @OnClick(R.id.btn_join)
    void onBtnJoinClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(btnJoinJoinPoint, this, this, view);
        aroundJoin(this, view, joinPoint, AuthInternal.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Places a bet only for a verified account with a selected session, and both refusals show the
     * same select-character toast. If the selected id is not among the sessions, nothing happens.
     */
    private static final void joinGame(GambleFragment fragment, View view, JoinPoint joinPoint) {
        if (fragment.gambleInfo == null || fragment.gambleInfo.getPlayerInfo() == null
                || fragment.gambleInfo.getPlayerInfo().getAuthStatus() != PlayerInfo.AUTH_STATUS_V) {
            Toast.makeText(fragment.getActivity(), R.string.gamble_select_character, Toast.LENGTH_SHORT).show();
            return;
        }

        if (fragment.selectedGameId == -1) {
            Toast.makeText(fragment.getActivity(), R.string.gamble_select_character, Toast.LENGTH_SHORT).show();
            return;
        }

        // Sessions are non-null here, because selectedGameId is set only from a non-empty session
        // list and is reset to -1 when a reload brings none.
        for (BetModels.GoodsItem sessionItem : fragment.gambleInfo.getSessions()) {
            if (sessionItem.getGoodsId() == fragment.selectedGameId) {
                fragment.placeBet(sessionItem);
                break;
            }
        }
    }

    /**
     * Login gate for the join button.
     */
    private static final Object aroundJoin(GambleFragment fragment, View view, JoinPoint joinPoint, AuthInternal aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Activity activity = UiUtils.toActivity(((View) proceedingJoinPoint.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            joinGame(fragment, view, proceedingJoinPoint);
        }
        return null;
    }

    private static final void startRechargeActivity(GambleFragment fragment, View view, JoinPoint joinPoint) {
        Intent intent = new Intent(fragment.getActivity(), GambleRechargeActivity.class);
        fragment.getActivity().startActivity(intent);
    }

    /**
     * Login gate for the recharge record item.
     */
    private static final Object aroundRecharge(GambleFragment fragment, View view, JoinPoint joinPoint, AuthInternal aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Activity activity = UiUtils.toActivity(((View) proceedingJoinPoint.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            startRechargeActivity(fragment, view, proceedingJoinPoint);
        }
        return null;
    }

    @OnClick(R.id.tv_bind_tip)
    void onBindTipClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(bindTipJoinPoint, this, this, view);
        aroundBindTip(this, view, joinPoint, AuthInternal.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Opens the verification explanation popup.
     */
    private static final void onBindTipAction(GambleFragment fragment, View view, JoinPoint joinPoint) {
        fragment.showVerifyExplainPopup();
    }

    /**
     * Login gate for the bind tip.
     */
    private static final Object aroundBindTip(GambleFragment fragment, View view, JoinPoint joinPoint, AuthInternal aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Activity activity = UiUtils.toActivity(((View) proceedingJoinPoint.getArgs()[0]).getContext());
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            onBindTipAction(fragment, view, proceedingJoinPoint);
        }
        return null;
    }

    /**
     * Builds the static part for each wrapped method from its name, declaring class and single
     * View parameter.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("GambleFragment.java", GambleFragment.class);
        participatesJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onParticipatesClick", "com.ixtevo.ff.ui.fragment.GambleFragment", "android.view.View", "view", "", "void"), 220);
        accountChooseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onAccountChoose", "com.ixtevo.ff.ui.fragment.GambleFragment", "android.view.View", "view", "", "void"), 227);
        shengzuanJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onShengzuanClick", "com.ixtevo.ff.ui.fragment.GambleFragment", "android.view.View", "view", "", "void"), 234);
        btnJoinJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onBtnJoinClick", "com.ixtevo.ff.ui.fragment.GambleFragment", "android.view.View", "view", "", "void"), 242);
        rechargeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "startRechargeActivity", "com.ixtevo.ff.ui.fragment.GambleFragment", "android.view.View", "view", "", "void"), 257);
        bindTipJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onBindTipClick", "com.ixtevo.ff.ui.fragment.GambleFragment", "android.view.View", "view", "", "void"), 273);
    }
}
