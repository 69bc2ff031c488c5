/*
 * Shows one LoL character page built from the PlayerInfo passed in the intent: onCreate fills the
 * avatar, name and level/server header, then loadCharacter fetches role data for that uid and
 * area. createFragment builds a statistics tab and a best-record tab, and both receive the same
 * PlayerInfo as arguments. Each fragment registers with EventBus, replays the current sticky Data
 * and drops any Data whose player does not match its own. When the page is marked as the user's
 * own, the options menu offers unbinding, which asks for confirmation, calls the server and
 * finishes the activity on success.
 */
package com.ixtevo.ff.ui.lol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.lol.BestRecord;
import com.ixtevo.ff.data.api.lol.LolHelper;
import com.ixtevo.ff.data.api.lol.PlayerBeans;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.BaseCharacterActivity;
import com.ixtevo.ff.ui.ConfirmDialog;
import com.ixtevo.ff.ui.base.ItemCallback;
import com.ixtevo.ff.ui.base.ItemViewHolder;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for one bound LoL character: loads role data once and hands it to EventBus as a sticky
 * event for the two tab fragments, which each subscribe on their own and show only their player's.
 */
public class LolCharacterActivity extends BaseCharacterActivity {

    /**
     * The "info" and "mine" keys must match the ones onCreate reads; onCreate dereferences info
     * without a null check, so callers must pass a non-null PlayerInfo.
     */
    public static Intent createIntent(Context context, PlayerInfo info, boolean mine) {
        Intent intent = new Intent(context, LolCharacterActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("mine", mine);
        return intent;
    }

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_line2)
    TextView tvLine2;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Set once in onCreate; it decides whether onCreateOptionsMenu inflates the menu holding the
     * unbind item.
     */
    private boolean isMine;
    private PlayerInfo playerInfo;
    /**
     * Holds the latest load subscription so onDestroy can dispose it; each retry through the tip
     * replaces it.
     */
    private Disposable disposable;

    private void showWaiting() {
        tvTip.setText(R.string.wait_please);
        tvTip.setVisibility(View.VISIBLE);
        // Removing the listener stops taps from starting a second request while one is already
        // running.
        tvTip.setOnClickListener(null);
    }

    private void showError(String message) {
        tvTip.setText(R.string.load_error_retry);
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying calls showWaiting again, which clears this listener until the next
                // failure.
                loadCharacter();
            }
        });
    }

    /**
     * Results reach the fragments only through EventBus; the event is sticky, so a fragment that
     * registers after the post still reads it.
     */
    private void loadCharacter() {
        showWaiting();
        Consumer<PlayerBeans.Response> dataObserver = new Consumer<PlayerBeans.Response>() {
            @Override
            public void accept(PlayerBeans.Response response) throws Exception {
                // Only status 0 with non-null data counts as success; any other status, or a
                // missing body, leaves the retry tip showing.
                if (response.getStatus() == 0 && response.getData() != null) {
                    tvTip.setVisibility(View.GONE);
                    // Delivers the Data object to every registered subscriber of PlayerBeans.Data,
                    // here both tab fragments, and keeps it for those that register later.
                    EventBus.getDefault().postSticky(response.getData());
                } else {
                    String message = ResponseBeans.error(response, getString(R.string.load_error_retry));
                    showError(message);
                }
            }
        };

        // On a transport error the tip shows the retry text and tapping it reloads.
        Consumer<Object> errorObserver = new Consumer<Object>() {
            @Override
            public void accept(Object error) throws Exception {
                showError(null);
            }
        };

        WebParamsBuilder builder = new WebParamsBuilder();
        // The role request is keyed by the player's uid and area id; unbindCharacter sends the
        // same two parameters.
        builder.put("qquin", playerInfo.getUid());
        builder.put("areaid", playerInfo.getAreaId());
        // observeOn moves both consumers to the main thread so they can touch views, and
        // bindUntilEvent ends the stream when the activity is destroyed.
        disposable = WebHelper.getPlayerRoleView(builder.buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PlayerBeans.Response>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dataObserver, errorObserver);
    }

    /**
     * Returns true only when both objects and the data's player info are present, the uids are
     * equal and the area ids match. For example, the same uid with area 1 on one side and area 2
     * on the other returns false. info.getUid() is called on directly, so it must not be null.
     */
    private static boolean isCurrentPlayer(PlayerInfo info, PlayerBeans.Data data) {
        return info != null && data != null && data.getPlayerInfo() != null
                && info.getUid().equals(data.getPlayerInfo().getUid())
                && info.getAreaId() == data.getPlayerInfo().getAreaId();
    }

    private void unbindCharacter() {
        // Both consumers below dismiss this progress dialog, so it closes whether the call
        // succeeds or fails.
        showProgress(R.string.wait_please);
        Consumer<CommonResponse> dataObserver = new Consumer<CommonResponse>() {
            @Override
            public void accept(CommonResponse response) throws Exception {
                dismissProgress();
                if (response.getStatus() == 0) {
                    // The session is told about this player before the activity finishes, so later
                    // screens read the updated state.
                    SessionManager.updatePlayer(playerInfo);
                    Toast.makeText(LolCharacterActivity.this, R.string.character_unbound_success, Toast.LENGTH_LONG).show();
                    // The page closes only after a successful unbind; on a failure status the user
                    // stays here and sees the server's error or the default failure text.
                    finish();
                } else {
                    String message = ResponseBeans.error(response, getString(R.string.character_unbound_failed));
                    Toast.makeText(LolCharacterActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        };

        Consumer<Object> errorObserver = new Consumer<Object>() {
            @Override
            public void accept(Object error) throws Exception {
                dismissProgress();
                Toast.makeText(LolCharacterActivity.this, R.string.character_unbound_failed, Toast.LENGTH_LONG).show();
            }
        };

        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("qquin", playerInfo.getUid());
        builder.put("areaid", playerInfo.getAreaId());
        WebHelper.unbindAccount(builder.buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CommonResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dataObserver, errorObserver);
    }

    @Override
    protected int getTabTitlesId() {
        return R.array.lol_character_subtitle;
    }

    @Override
    protected Fragment createFragment(int position) {
        // Position 0 is the statistics tab and position 1 the best-record tab; the base class gets
        // null for any other position.
        switch (position) {
            case 0:
                return createStatisticsFragment();
            case 1:
                return createBestRecordFragment();
        }
        return null;
    }

    private Fragment createStatisticsFragment() {
        StatisticsFragment fragment = new StatisticsFragment();
        Bundle bundle = new Bundle();
        // Both fragments get the same PlayerInfo under "info" and use it to filter the shared
        // sticky data.
        bundle.putParcelable("info", playerInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Fragment createBestRecordFragment(){
        Fragment fragment = new BestRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", playerInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lol_character);

        // Defaults to false when the extra is absent, so the unbind menu is hidden.
        isMine = getIntent().getBooleanExtra("mine", false);
        playerInfo = getIntent().getParcelableExtra("info");
        LolHelper.loadUserAvatar(this, playerInfo.getIconId(), ivAvatar);
        tvName.setText(playerInfo.getName());
        tvLine2.setText(getString(R.string.level_server_format, playerInfo.getLevel(), playerInfo.getServerName()));

        // Runs on every onCreate, including recreation, so the data is fetched again each time.
        loadCharacter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The unbind menu appears only when the page belongs to the user.
        if (isMine) {
            getMenuInflater().inflate(R.menu.menu_personal_page, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after dispose makes a repeated call do nothing.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unbinding happens only after the dialog is confirmed; returning true marks the menu
        // event as handled.
        if (item.getItemId() == R.id.menu_unbound) {
            ConfirmDialog.showDialog(LolCharacterActivity.this,
                    getString(R.string.character_unbound_tip),
                    new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            unbindCharacter();
                        }
                    });
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 显示详细信息
     */
    public static class StatisticsFragment extends Fragment {
        /**
         * Owns the statistics views: initViews must run on the fragment view before setPlayerInfo
         * or showCharacterData use them.
         */
        private LolCharacterHelper helper = new LolCharacterHelper();
        private PlayerInfo playerInfo;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_lol_character_statistics, container, false);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Unregistering with the view ties subscription to the view's lifetime, so no event
            // reaches views that are already destroyed.
            EventBus.getDefault().unregister(this);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            ButterKnife.bind(this, view);

            helper.initViews(view);

            Bundle bundle = getArguments();
            if (bundle != null) {
                // Without arguments playerInfo stays null, and isCurrentPlayer then rejects all
                // data.
                playerInfo = bundle.getParcelable("info");
                if (playerInfo != null) {
                    helper.setPlayerInfo(playerInfo);
                }
            }

            EventBus.getDefault().register(this);
            // The handler is not declared sticky, so registering does not deliver the stored
            // event; it is read and passed in by hand. If nothing was posted yet, it is null and
            // isCurrentPlayer rejects it.
            onEventMainThread(EventBus.getDefault().getStickyEvent(PlayerBeans.Data.class));
        }

        /**
         * MAIN thread mode keeps the view updates on the UI thread whichever thread posts.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(PlayerBeans.Data data) {
            if (isCurrentPlayer(playerInfo, data)) {
                helper.showCharacterData(data);
            }
        }
    }

    /**
     * Shows the honor counts and a tappable list of best records for one player; a tap opens that
     * record's match.
     */
    public static class BestRecordFragment extends Fragment
            implements ItemCallback<BestRecord> {

        @BindView(R.id.mvp)
        TextView mvp;
        @BindView(R.id.over_god)
        TextView overGod;
        @BindView(R.id.penta_kill)
        TextView pentaKill;
        @BindView(R.id.quadruple_kill)
        TextView quadrupleKill;
        @BindView(R.id.triple_kill)
        TextView tripleKill;
        @BindView(R.id.best_wins)
        TextView bestWins;
        @BindView(R.id.best_record_list_view)
        RecyclerView bestRecordListView;
        @BindView(R.id.layout_dota2_honors)
        LinearLayout layoutDota2Honors;
        @BindView(R.id.layout_lol_best_record)
        LinearLayout layoutLolBestRecord;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_lol_best_record, container, false);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            EventBus.getDefault().unregister(this);
        }

        LolBestRecordListAdapter adapter;
        private PlayerInfo playerInfo;

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            Bundle bundle = getArguments();
            if (bundle != null) {
                // Without arguments playerInfo stays null, so every event is ignored.
                playerInfo = bundle.getParcelable("info");
            }

            EventBus.getDefault().register(this);
            // Same manual replay of the sticky data as in StatisticsFragment, since register does
            // not deliver it to this non-sticky handler.
            onEventMainThread(EventBus.getDefault().getStickyEvent(PlayerBeans.Data.class));
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(PlayerBeans.Data data) {
            if (!isCurrentPlayer(playerInfo, data)) {
                return;
            }
            // The counts update only when mean data is present; otherwise the previous text stays.
            if (data.getMeanData() != null) {
                mvp.setText(data.getMeanData().getMvp());
                overGod.setText(data.getMeanData().getGodLikeNum());
                pentaKill.setText(data.getMeanData().getPentaKills());
                quadrupleKill.setText(data.getMeanData().getQuadraKills());
                tripleKill.setText(data.getMeanData().getTripleKills());
                bestWins.setText(data.getMeanData().getContinueWins());
            }
            // A fresh adapter is built on every accepted event; when no best records arrive, the
            // whole section is hidden.
            if (data.getBestRecord() != null) {
                layoutLolBestRecord.setVisibility(View.VISIBLE);
                bestRecordListView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Turning off nested scrolling lets the list scroll with its parent instead of on
                // its own.
                bestRecordListView.setNestedScrollingEnabled(false);
                bestRecordListView.setFocusable(false);
                adapter = new LolBestRecordListAdapter(getActivity(), this);
                bestRecordListView.setAdapter(adapter);
                adapter.setItems(data.getBestRecord());
                adapter.notifyDataSetChanged();
            } else {
                layoutLolBestRecord.setVisibility(View.GONE);
            }
        }

        @Override
        public void accept(BestRecord bestRecord) {
            startActivity(LolMatchActivity.newIntent(getActivity(),
                    playerInfo.getUid(), playerInfo.getAreaId(), bestRecord.getGameId()));
        }

        public class LolBestRecordListAdapter extends PageLoaderAdapter<BestRecord> {

            ItemCallback listener;

            public LolBestRecordListAdapter(Activity activity, ItemCallback listener) {
                super(activity);
                this.listener = listener;
            }

            @Override
            public int getItemCount() {
                // The count covers only data items, so no extra rows are added.
                return getDataCount();
            }

            @Override
            protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
                View view = inflater.inflate(R.layout.item_lol_best_record, parent, false);
                return new LolBestRecordHolder(view, listener);
            }

            @Override
            protected void bindItemViewHolder(BestRecord data, RecyclerView.ViewHolder holder) {
                ((LolBestRecordHolder) holder).setItem(data);
            }

            class LolBestRecordHolder extends ItemViewHolder<BestRecord> {

                @BindView(R.id.hero_icon)
                ImageView heroIcon;
                @BindView(R.id.best_record_name)
                TextView bestRecordName;
                @BindView(R.id.best_record_value)
                TextView bestRecordValue;

                public LolBestRecordHolder(View itemView, ItemCallback listener) {
                    super(itemView, listener);
                }

                @Override
                public void bindItem(BestRecord bestRecord) {
                    super.bindItem(bestRecord);
                    // The icon is looked up by the record's champion id, using the icon view's own
                    // context.
                    LolHelper.loadChampionAvatar(heroIcon.getContext(), bestRecord.getChampionId(), heroIcon);
                    bestRecordName.setText(bestRecord.getItemName());
                    bestRecordValue.setText(bestRecord.getValue());
                }
            }
        }
    }
}
