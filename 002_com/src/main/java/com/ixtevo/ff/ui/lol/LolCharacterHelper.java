/*
 * Fills the League character panel: tier, recent KDA and win figures, up to three best positions,
 * up to three champions, and a recent battle list. initViews must run first, because it binds the
 * views and creates both adapters, which every later call uses. setPlayerInfo stores the player
 * and shows the tier. showCharacterData draws one PlayerBeans.Data snapshot. The stored player
 * also supplies the uid and area id for every match screen opened from clicks. The player is read
 * when the click happens, so a click before setPlayerInfo only has a null guard on the record
 * title.
 */
package com.ixtevo.ff.ui.lol;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.lol.BattleDetailBeans;
import com.ixtevo.ff.data.api.lol.LolHelper;
import com.ixtevo.ff.data.api.lol.PlayerBeans;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.ui.base.ItemCallback;
import com.ixtevo.ff.ui.baseui.HeroInfoLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LolCharacterHelper {


    private Activity activity;
    @BindView(R.id.iv_tier)
    ImageView ivTier;
    @BindView(R.id.tv_tier)
    TextView tvTier;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_win)
    TextView tvWin;
    @BindView(R.id.tv_kda)
    TextView tvKda;
    @BindView(R.id.tv_kda2)
    TextView tvKda2;
    @BindView(R.id.layout_heros)
    View layoutHeros;
    @BindView(R.id.hero1)
    HeroInfoLayout hero1;
    @BindView(R.id.hero2)
    HeroInfoLayout hero2;
    @BindView(R.id.hero3)
    HeroInfoLayout hero3;

    @BindView(R.id.layout_position)
    View layoutPosition;
    @BindView(R.id.rv_best_position)
    RecyclerView rvPosition;
    /**
     * Created in initViews; showCharacterData swaps its items list and then notifies it.
     */
    private PositionAdapter positionAdapter;

    @BindView(R.id.layout_records)
    View layoutRecords;
    @BindView(R.id.rv_records)
    RecyclerView records;
    private BattleRecordAdapter recordAdapter;
    /**
     * Read by the click handlers when they fire, not when they are built, so it always reflects
     * the latest setPlayerInfo call.
     */
    private PlayerInfo playerInfo;

    /**
     * Builds one entry per lane with at least one use, with the win rate from
     * Defaults.percentOf(wins, uses). It sorts them by win rate, highest first, and keeps at most
     * three. A null rp or all-zero counts gives an empty list.
     */
    private List<PositionStat> buildPositionList(PlayerBeans.RecentPosition rp) {
        ArrayList<PositionStat> l = new ArrayList<>();
        if (rp != null) {
            // The uses greater than 0 check skips unplayed lanes and keeps percentOf from ever
            // getting a zero denominator.
            if (rp.getUpUseNum() > 0) {
                PositionStat s = new PositionStat();
                s.title = activity.getString(R.string.character_position_up);
                s.useNum = rp.getUpUseNum();
                s.winRate = Defaults.percentOf(rp.getUpWinNum(), rp.getUpUseNum());
                l.add(s);
            }
            if (rp.getMidUseNum() > 0) {
                PositionStat s = new PositionStat();
                s.title = activity.getString(R.string.character_position_mid);
                s.useNum = rp.getMidUseNum();
                s.winRate = Defaults.percentOf(rp.getMidWinNum(), rp.getMidUseNum());
                l.add(s);
            }
            if (rp.getAdcUseNum() > 0) {
                PositionStat s = new PositionStat();
                s.title = activity.getString(R.string.character_position_adc);
                s.useNum = rp.getAdcUseNum();
                s.winRate = Defaults.percentOf(rp.getAdcWinNum(), rp.getAdcUseNum());
                l.add(s);
            }
            if (rp.getJungleUseNum() > 0) {
                PositionStat s = new PositionStat();
                s.title = activity.getString(R.string.character_position_jungle);
                s.useNum = rp.getJungleUseNum();
                s.winRate = Defaults.percentOf(rp.getJungleWinNum(), rp.getJungleUseNum());
                l.add(s);
            }
            if (rp.getAuxUseNum() > 0) {
                PositionStat s = new PositionStat();
                s.title = activity.getString(R.string.character_position_aux);
                s.useNum = rp.getAuxUseNum();
                s.winRate = Defaults.percentOf(rp.getAuxWinNum(), rp.getAuxUseNum());
                l.add(s);
            }
        }
        if (l.size() > 0) {
            // Collections.sort is stable, so lanes with equal win rates keep their build order:
            // up, mid, adc, jungle, aux.
            Collections.sort(l, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareWinRate((PositionStat) o1, (PositionStat) o2);
                }

                public int compareWinRate(PositionStat o1, PositionStat o2) {
                    if (o1.winRate > o2.winRate) {
                        return -1;
                    } else if (o1.winRate == o2.winRate) {
                        return 0;
                    }
                    return 1;
                }
            });
        }
        // subList returns a view of the first three entries, not a copy. For example, five lanes
        // with rates 60, 50, 50, 40 and 30 keep 60 and both 50s.
        return l.size() > 3 ? l.subList(0, 3) : l;
    }

    private void refresh() {
        if (playerInfo != null) {
            updateTier(playerInfo);
        }
    }

    private void updateTier(PlayerInfo playerInfo) {
        // A tier or queue value of 255 shows the tier_null text instead of the tier and queue
        // names.
        if (playerInfo.getTier() == 255 || playerInfo.getQueue() == 255) {
            tvTier.setText(R.string.tier_null);
        } else {
            tvTier.setText(String.format("%s %s", playerInfo.getTierName(), playerInfo.getQueueName()));
        }
        // The tier icon is loaded even for the 255 case; LolHelper decides what to show for it.
        LolHelper.loadTier(ivTier.getContext(), playerInfo.getTier(), ivTier);
    }

    /**
     * Must run once before setPlayerInfo or showCharacterData. Binding assigns the annotated
     * fields, and the record title click is wired through the binding class.
     */
    public void initViews(View view) {
        activity = UiUtils.toActivity(view.getContext());
        ButterKnife.bind(this, view);
        rvPosition.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is off so these lists scroll with the outer layout instead of on their
        // own.
        rvPosition.setNestedScrollingEnabled(false);
        positionAdapter = new PositionAdapter();
        rvPosition.setAdapter(positionAdapter);

        // Opens the match screen for a tapped battle. It uses playerInfo as it is at tap time.
        ItemCallback<BattleDetailBeans.Battle> callback = new ItemCallback<BattleDetailBeans.Battle>() {
            @Override
            public void accept(BattleDetailBeans.Battle battleItem) {
                Intent intent = LolMatchActivity.newIntent(activity, playerInfo.getUid(),
                        playerInfo.getAreaId(), battleItem.getGameId());
                activity.startActivity(intent);
            }
        };
        records.setLayoutManager(new LinearLayoutManager(activity));
        records.setNestedScrollingEnabled(false);
        recordAdapter = new BattleRecordAdapter(activity,callback);
        records.setAdapter(recordAdapter);
    }

    /**
     * Updates only the tier area; the character statistics come separately through
     * showCharacterData.
     */
    public void setPlayerInfo(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;

        refresh();
    }

    /**
     * Redraws every section from one snapshot. Sections with no data are hidden with GONE, and the
     * KDA texts fall back to dash placeholders.
     */
    public void showCharacterData(final PlayerBeans.Data data) {

        PlayerBeans.RecentKda rk = data.getRecentKda();
        if (rk != null) {
            tvTimes.setText(String.valueOf(rk.getUseNum()));
            if (rk.getDNum() != 0) {
                // KDA is (kills + assists) / deaths, times 3, in floating point. For example,
                // K=10, A=20, D=5 gives 30/5*3 = 18.0. With zero deaths the text is a dash.
                double kda = (rk.getKNum() + rk.getANum()) * 1d / rk.getDNum() * 3;
                tvKda.setText(String.format(" %.1f", kda));
            } else {
                tvKda.setText(" -");
            }
            if (rk.getUseNum() != 0) {
                // Averages per game, for example K=10, D=5, A=20 over 5 games shows "
                // 2.0/1.0/4.0".
                tvKda2.setText(String.format(" %.1f/%.1f/%.1f", rk.getKNum() * 1d / rk.getUseNum(), rk.getDNum() * 1d / rk.getUseNum(), rk.getANum() * 1d / rk.getUseNum()));
            } else {
                tvKda2.setText(" -/-/-");
            }
            // The win value is formatted with one decimal and a literal percent sign.
            tvWin.setText(String.format(" %.1f%%", Defaults.percentOf(rk.getWinNum(), rk.getUseNum())));
        } else {
            tvTimes.setText(" 0");
            tvKda.setText(" -");
            tvKda2.setText(" -/-/-");
            tvWin.setText(" -");
        }

        List<PositionStat> list = buildPositionList(data.getRecentPosition());
        // An empty position list hides the whole position block, not only the RecyclerView.
        if (list != null && list.size() != 0) {
            positionAdapter.items = list;
            positionAdapter.notifyDataSetChanged();
            layoutPosition.setVisibility(View.VISIBLE);
        } else {
            layoutPosition.setVisibility(View.GONE);
        }

        final List<PlayerBeans.Champion> champions = data.getChampionList();
        if (champions != null && champions.size() != 0) {
            layoutHeros.setVisibility(View.VISIBLE);
            hero1.setVisibility(View.VISIBLE);
            hero1.setData(champions.get(0));
            // Missing second or third champions become INVISIBLE, not GONE, so the first slot
            // keeps its place in the layout.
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
        } else {
            layoutHeros.setVisibility(View.GONE);
        }
        // Chooses the champion by which hero view was clicked, using the list captured from this
        // call. Each call installs fresh listeners on all three views.
        View.OnClickListener heroClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayerBeans.Champion c;
                if (view.getId() == R.id.hero1) {
                    c = champions.get(0);
                } else if (view.getId() == R.id.hero2) {
                    c = champions.get(1);
                } else {
                    c = champions.get(2);
                }
                Intent intent = LolMatchListActivity.newIntentForChampion(activity, playerInfo.getUid(),
                        playerInfo.getAreaId(), c);
                activity.startActivity(intent);
            }
        };
        hero1.setOnClickListener(heroClick);
        hero2.setOnClickListener(heroClick);
        hero3.setOnClickListener(heroClick);

        // The battle list is handed straight to the record adapter; an empty or null list hides
        // the records block.
        if (data.getBattleList() != null && data.getBattleList().size() > 0) {
            recordAdapter.setItems(data.getBattleList());
            recordAdapter.notifyDataSetChanged();
            layoutRecords.setVisibility(View.VISIBLE);
        } else {
            layoutRecords.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the full match list for the stored player; it does nothing until setPlayerInfo has
     * given a non-null player.
     */
    @OnClick(R.id.layout_record_title)
    void onRecordListClick(View view) {
        if (playerInfo != null) {
            Intent intent = LolMatchListActivity.newIntent(activity, playerInfo.getUid(),
                    playerInfo.getAreaId());
            activity.startActivity(intent);
        }
    }

    /**
     * Shows the PositionStat rows built by buildPositionList; items stays null until the first
     * showCharacterData with position data.
     */
    class PositionAdapter extends RecyclerView.Adapter {

        List<PositionStat> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_position, parent, false);
            return new PositionHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PositionHolder) holder).bind(position, items.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the adapter can be attached before any data
            // arrives.
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Holds one position row; its views are bound in the constructor through its own binding
     * class.
     */
    class PositionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_times)
        TextView tvTimes;
        @BindView(R.id.tv_tier)
        TextView tvTier;

        public PositionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, PositionStat item) {
            tvTitle.setText(item.title);
            tvTimes.setText(activity.getString(R.string.character_times, item.useNum));
            tvTier.setText(String.format("%.1f%%", item.winRate));
            // Alternates row backgrounds: odd positions use item2 and even ones use bg_white.
            itemView.setBackgroundResource(position % 2 == 1 ? R.color.item2 : R.color.bg_white);
        }
    }

    /**
     * One lane's display data: the localized lane name, its use count, and its win rate as
     * returned by Defaults.percentOf.
     */
    private class PositionStat {
        String title;
        int useNum;
        double winRate;
    }
}
