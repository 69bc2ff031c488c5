/*
 * Shows a game character page for the account id passed in the "imid" extra: profile header,
 * in-game identity and rank, recent stats, most-played positions and champions, and a battle
 * record list. onCreate sets up the two RecyclerView adapters and then starts network requests. On
 * the signed-in user's own id it loads only records; for anyone else it looks the player up by id
 * and loads records. Separate callback objects that hold this activity handle the responses, and
 * the bind methods turn PlayerInfo and PlayerBeans.Data into view state. The playerInfo and
 * playerData fields stay null until assigned, and the click handlers and refreshData check for
 * that.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.ApiService;
import com.ixtevo.ff.data.api.ChampionHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.lol.PlayerBeans;
import com.ixtevo.ff.data.api.lol.PlayerInfo;
import com.ixtevo.ff.data.api.model.OwnerBean;
import com.ixtevo.ff.main.BrowserActivity;
import com.ixtevo.ff.session.Session;
import com.ixtevo.ff.ui.base.BaseActivity2;
import com.ixtevo.ff.ui.base.WrappableLineLayoutManager;
import com.ixtevo.ff.ui.baseui.HeroInfoLayout;
import com.ixtevo.ff.util.ImageLoader;
import com.ixtevo.ff.util.StatisticsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import butterknife.ButterKnife;

public class CharacterPageActivity extends BaseActivity2 {

    @Bind(R.id.layout_profile)
    View layoutProfile;

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;

    @Bind(R.id.tv_name)
    TextView tvname;

    @Bind(R.id.tv_character_title)
    TextView tvCharacterTitle;

    @Bind(R.id.iv_game_avatar)
    ImageView ivGameAvatar;

    @Bind(R.id.tv_game_nickname)
    TextView tvGameNickname;

    @Bind(R.id.tv_game_level_server)
    TextView tvGameLevelServer;

    @Bind(R.id.iv_tier)
    ImageView ivTier;

    @Bind(R.id.tv_tier)
    TextView tvTier;

    @Bind(R.id.tv_times)
    TextView tvTimes;

    @Bind(R.id.tv_win)
    TextView tvWin;

    @Bind(R.id.tv_kda)
    TextView tvKda;

    @Bind(R.id.tv_kda2)
    TextView tvKda2;

    @Bind(R.id.layout_heros)
    View layoutHeros;

    @Bind(R.id.hero1)
    HeroInfoLayout hero1;

    @Bind(R.id.hero2)
    HeroInfoLayout hero2;

    @Bind(R.id.hero3)
    HeroInfoLayout hero3;

    @Bind(R.id.layout_position)
    View layoutPosition;

    @Bind(R.id.rv_best_position)
    RecyclerView rvPosition;

    @Bind(R.id.layout_records)
    View layoutRecords;

    @Bind(R.id.rv_records)
    RecyclerView records;

    @Bind(R.id.tv_tip)
    TextView tvTip;

    @Bind(R.id.tv_trophy)
    TextView tvtrophy;


    private RecordListAdapter recordAdapter;

    private PositionAdapter positionAdapter;

    /**
     * Null until assigned; refreshData and onRecordListClick do nothing while it is null.
     */
    PlayerInfo playerInfo;

    /**
     * Read from the intent in onCreate and 0 when the extra is missing; onCreate and
     * onCreateOptionsMenu both compare it with Session.getImid() to tell whether this is the
     * user's own page.
     */
    private long imid;

    /**
     * Null until assigned; onTrophyClick reads the rank page url from it.
     */
    PlayerBeans.Data playerData;

    /**
     * Without the hideTile extra, onCreate reads false and shows the normal title.
     */
    public static Intent createIntent(Context context, long imid) {
        Intent i = new Intent(context, CharacterPageActivity.class);
        i.putExtra("imid", imid);
        return i;
    }

    /**
     * Stores the flag under the key "hideTile", and onCreate reads it back with the same spelling;
     * if only one side is renamed, the flag is silently dropped.
     */
    public static Intent createIntentWithTitleFlag(Context context, long imid, boolean hideTile) {
        Intent i = new Intent(context, CharacterPageActivity.class);
        i.putExtra("imid", imid);
        i.putExtra("hideTile", hideTile);
        return i;
    }

    /**
     * Builds one row for each lane with at least one use and skips lanes never played, then sorts
     * the rows with PositionComparator. For example, up 0 uses, mid 10 uses with 6 wins and adc 4
     * uses give two rows, mid and adc, each with StatisticsUtil.winRate(wins, uses). A null
     * recentPosition gives an empty list.
     */
    private List<PositionItem> buildPositionItems(PlayerBeans.RecentPosition recentPosition) {
        List<PositionItem> items = new ArrayList<>();
        // Both names refer to the same list, so sorting positionItems also reorders items.
        List<PositionItem> positionItems = items;

        if (recentPosition != null) {
            if (recentPosition.getUpUseNum() > 0) {
                PositionItem item = new PositionItem(this);
                item.title = getString(R.string.character_position_up);
                item.times = recentPosition.getUpUseNum();
                item.winRate = StatisticsUtil.winRate(recentPosition.getUpWinNum(), recentPosition.getUpUseNum());
                items.add(item);
            }

            if (recentPosition.getMidUseNum() > 0) {
                PositionItem item = new PositionItem(this);
                item.title = getString(R.string.character_position_mid);
                item.times = recentPosition.getMidUseNum();
                item.winRate = StatisticsUtil.winRate(recentPosition.getMidWinNum(), recentPosition.getMidUseNum());
                items.add(item);
            }

            if (recentPosition.getAdcUseNum() > 0) {
                PositionItem item = new PositionItem(this);
                item.title = getString(R.string.character_position_adc);
                item.times = recentPosition.getAdcUseNum();
                item.winRate = StatisticsUtil.winRate(recentPosition.getAdcWinNum(), recentPosition.getAdcUseNum());
                items.add(item);
            }

            if (recentPosition.getJungleUseNum() > 0) {
                PositionItem item = new PositionItem(this);
                item.title = getString(R.string.character_position_jungle);
                item.times = recentPosition.getJungleUseNum();
                item.winRate = StatisticsUtil.winRate(recentPosition.getJungleWinNum(), recentPosition.getJungleUseNum());
                items.add(item);
            }

            if (recentPosition.getAuxUseNum() > 0) {
                PositionItem item = new PositionItem(this);
                item.title = getString(R.string.character_position_aux);
                item.times = recentPosition.getAuxUseNum();
                item.winRate = StatisticsUtil.winRate(recentPosition.getAuxWinNum(), recentPosition.getAuxUseNum());
                items.add(item);
            }
        }

        // The sort runs before the cut, so the rows kept are the first in comparator order; with
        // more than three rows the result is a subList view backed by the sorted list, not a
        // separate list.
        if (items.size() > 0) {
            Collections.sort(positionItems, new PositionComparator(this));
        }

        // only the first three positions after sorting are shown
        return items.size() > 3 ? items.subList(0, 3) : positionItems;
    }

    /**
     * Fills the stats block, position list, champion slots and record list from one data object,
     * which must be non-null. Each section shows placeholders or is hidden when its part of data
     * is null or empty.
     */
    private void bindPlayerData(PlayerBeans.Data data) {
        PlayerBeans.RecentKda recentKda = data.getRecentKda();

        if (recentKda != null) {
            tvTimes.setText(String.valueOf(recentKda.getUseNum()));

            // With zero deaths the division would be by zero, so a dash is shown instead of a
            // ratio.
            if (recentKda.getDNum() == 0) {
                tvKda.setText(" -");
            } else {
                double kda = (recentKda.getKNum() + recentKda.getANum()) * 1.0 / recentKda.getDNum() * 3;
                tvKda.setText(String.format(" %.1f", kda));
            }

            // Shows per-game averages of kills, deaths and assists; for example, 12 kills, 6
            // deaths and 18 assists over 6 games give " 2.0/1.0/3.0". Zero games would divide by
            // zero, so the dash form is used instead.
            if (recentKda.getUseNum() == 0) {
                tvKda2.setText(" -/-/-");
            } else {
                tvKda2.setText(String.format(" %.1f/%.1f/%.1f",
                        recentKda.getKNum() * 1.0 / recentKda.getUseNum(),
                        recentKda.getDNum() * 1.0 / recentKda.getUseNum(),
                        recentKda.getANum() * 1.0 / recentKda.getUseNum()));
            }

            // The win rate is printed with one decimal and a literal percent sign.
            tvWin.setText(String.format(" %.1f%%", StatisticsUtil.winRate(recentKda.getWinNum(), recentKda.getUseNum())));
        } else {
            // With no recent KDA at all, the block shows zero games and dashes everywhere.
            tvTimes.setText(" 0");
            tvKda.setText(" -");
            tvKda2.setText(" -/-/-");
            tvWin.setText(" -");
        }

        List<PositionItem> positionItems = buildPositionItems(data.getRecentPosition());

        // An empty list hides the whole position block instead of showing an empty list; otherwise
        // the adapter's list is replaced and fully redrawn.
        if (positionItems == null || positionItems.size() == 0) {
            layoutPosition.setVisibility(View.GONE);
        } else {
            positionAdapter.items = positionItems;
            positionAdapter.notifyDataSetChanged();
            layoutPosition.setVisibility(View.VISIBLE);
        }

        List<PlayerBeans.Champion> champions = data.getChampionList();
        if (champions == null || champions.size() == 0) {
            layoutHeros.setVisibility(View.GONE);
        } else {
            // Slot 1 is filled whenever any champion exists. Slots 2 and 3 become INVISIBLE rather
            // than GONE when they have no champion, so they keep their space and the filled cards
            // do not shift. For example, two champions fill hero1 and hero2 and leave hero3 blank.
            layoutHeros.setVisibility(View.VISIBLE);
            hero1.setVisibility(View.VISIBLE);
            hero1.setData(champions.get(0));
            if (champions.size() < 2) {
                hero2.setVisibility(View.INVISIBLE);
            } else {
                hero2.setVisibility(View.VISIBLE);
                hero2.setData(champions.get(1));
            }
            if (champions.size() < 3) {
                hero3.setVisibility(View.INVISIBLE);
            } else {
                hero3.setVisibility(View.VISIBLE);
                hero3.setData(champions.get(2));
            }
        }

        // All three slots share one listener, which receives the whole champion list, including
        // when that list is null or empty; the listener is attached even when the heroes block is
        // hidden.
        View.OnClickListener onClickListener = new HeroClickListener(this, champions);
        hero1.setOnClickListener(onClickListener);
        hero2.setOnClickListener(onClickListener);
        hero3.setOnClickListener(onClickListener);

        // The records block is shown only when the battle list has entries; otherwise it is
        // hidden.
        if (data.getBattleList() != null && data.getBattleList().size() > 0) {
            recordAdapter.setData(data.getBattleList());
            recordAdapter.notifyDataSetChanged();
            layoutRecords.setVisibility(View.VISIBLE);
        } else {
            layoutRecords.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the in-game identity: the icon by id, the nickname, and the level with the server name
     * through the level_server_format string.
     */
    private void bindPlayerInfo(PlayerInfo info) {
        ChampionHelper.loadChampionIcon(this, info.getIconId(), ivGameAvatar);
        tvGameNickname.setText(info.getName());
        tvGameLevelServer.setText(getString(R.string.level_server_format, info.getLevel(), info.getServerName()));

        // If either tier or queue equals 255, the tier_null text replaces the tier and queue
        // names; the tier icon below is still loaded with the raw tier value.
        if (info.getTier() == 255 || info.getQueue() == 255) {
            tvTier.setText(R.string.tier_null);
        } else {
            tvTier.setText(String.format("%s %s", info.getTierName(), info.getQueueName()));
        }
        ChampionHelper.loadTierIcon(ivTier.getContext(), info.getTier(), ivTier);
    }

    /**
     * Requests player info by qquin and area id; PlayerInfoCallback, which holds this activity,
     * receives the result.
     */
    private void loadPlayerInfo(String qquin, int areaId) {
        WebParamsBuilder params = new WebParamsBuilder();
        params.put("qquin", qquin);
        params.put("areaid", areaId);
        ApiService.getPlayerInfo(params.build())
                .a(AndroidSchedulers.mainThread())
                .b(new PlayerInfoCallback(this));
    }

    /**
     * Looks players up with a one-element id list; success and error go to two separate action
     * objects.
     */
    private void loadPlayerByImid(long imid) {
        ApiService.getPlayersByImid(Arrays.asList(imid))
                .a(AndroidSchedulers.mainThread())
                .a(new ImidQuerySuccessAction(this), new ImidQueryErrorAction(this));
    }

    /**
     * Asks for the first page of at most 20 battle records for the given id, sent under the key
     * "Fuid"; the success action also receives the id.
     */
    private void loadRecords(long imid) {
        WebParamsBuilder params = new WebParamsBuilder();
        params.put("Fuid", imid);
        params.put("page", 1);
        params.put("size", 20);

        ApiService.getBattleRecords(params.build())
                .a(AndroidSchedulers.mainThread())
                .a(new RecordsSuccessAction(this, imid), new RecordsErrorAction(this));
    }

    /**
     * Redraws at once from the cached playerInfo, then fetches again with the same qquin and area
     * id; does nothing until playerInfo is set.
     */
    final void refreshData() {
        if (playerInfo != null) {
            bindPlayerInfo(playerInfo);
            loadPlayerInfo(playerInfo.getQquin(), playerInfo.getAreaId());
        }
    }

    @OnClick(R.id.layout_record_title)
    void onRecordListClick(View view) {
        // Opens the full record list for the current player; the click is ignored until player
        // info has been assigned.
        if (playerInfo != null) {
            Intent intent = GameRecordListActivity.createIntent(this, playerInfo.getQquin(), playerInfo.getAreaId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_trophy)
    void onTrophyClick(View view) {
        // Opens the rank page in the in-app browser only once data is present and carries a
        // non-empty url.
        if (playerData != null && !TextUtils.isEmpty(playerData.getRankPageUrl())) {
            BrowserActivity.startWithUrl(this, "", playerData.getRankPageUrl());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_character_page);

        // Both adapters exist before any request below is started, so later binding always has a
        // target.
        rvPosition.setLayoutManager(new WrappableLineLayoutManager(this));
        positionAdapter = new PositionAdapter(this);
        rvPosition.setAdapter(positionAdapter);

        RecordItemListener recordListener = new RecordItemListener(this);
        records.setLayoutManager(new WrappableLineLayoutManager(this));
        // Nested scrolling is off so the records list scrolls with the page instead of on its own.
        records.setNestedScrollingEnabled(false);
        recordAdapter = new RecordListAdapter(this, recordListener);
        records.setAdapter(recordAdapter);

        imid = getIntent().getLongExtra("imid", 0);

        boolean hideTitle = getIntent().getBooleanExtra("hideTile", false);

        // The hideTile flag chooses between two titles; on the own page it also keeps the profile
        // header from being made visible.
        if (hideTitle) {
            setTitle(R.string.character_game_character);
        } else {
            setTitle(R.string.character_title);
        }

        // Own page: the profile header comes from the session owner and no lookup by id is made;
        // only records are loaded.
        if (imid == Session.getImid()) {
            if (!hideTitle) {
                OwnerBean owner = Session.getOwner();
                ImageLoader.load(this, owner.getIcon(), ivAvatar);
                tvname.setText(owner.getDisplayName());
                layoutProfile.setVisibility(View.VISIBLE);
                tvCharacterTitle.setVisibility(View.VISIBLE);
            }
            loadRecords(imid);
        } else {
            // Another player's page: the lookup by id and the records request are started one
            // after the other, and neither waits for the other.
            loadPlayerByImid(imid);
            loadRecords(imid);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The unbind menu is offered only on the user's own page.
        if (imid == Session.getImid()) {
            getMenuInflater().inflate(R.menu.menu_personal_page, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unbinding asks for confirmation first, and UnbindConfirmListener handles the answer;
        // returning true marks the item as handled.
        if (item.getItemId() == R.id.menu_unbound) {
            ConfirmDialog.showSimple(
                    this,
                    getString(R.string.character_unbound_tip),
                    new UnbindConfirmListener(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a progress indicator and fetches the own player's info again by the session's qquin
     * and area id. The local playerInfo shadows the field, so the session copy is used, and
     * Session.getPlayerInfo() must be non-null here.
     */
    final void reloadOwnPlayer() {
        showProgress(R.string.wait_please);
        PlayerInfo playerInfo = Session.getPlayerInfo();
        WebParamsBuilder params = new WebParamsBuilder();
        params.put("qquin", playerInfo.getQquin());
        params.put("areaid", playerInfo.getAreaId());

        ApiService.getOwnPlayerInfo(params.build())
                .a(AndroidSchedulers.mainThread())
                .b(new SelfInfoCallback(this));
    }

    static class PositionHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        TextView tvTitle;

        @Bind(R.id.tv_times)
        TextView tvTimes;

        @Bind(R.id.tv_tier)
        TextView tvTier;

        final CharacterPageActivity activity;

        public PositionHolder(CharacterPageActivity activity, View itemView) {
            super(itemView);
            this.activity = activity;
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(int position, PositionItem item) {
            tvTitle.setText(item.title);
            tvTimes.setText(activity.getString(R.string.character_times, item.times));
            tvTier.setText(String.format("%.1f%%", item.winRate));
            // Odd rows get item2 and even rows white, so the stripes follow the adapter position: row
            // 0 white, row 1 item2, row 2 white.
            itemView.setBackgroundResource(position % 2 == 1 ? R.color.item2 : android.R.color.white);
        }
    }
}
