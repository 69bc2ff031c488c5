/*
 * Renders one team side of a Dota 2 match. It shows a header with win or lose art, the team's
 * totals, and a vertical list of players whose rows show stats, items, backpack, skill build and a
 * collapsible detail block. init must run first: it binds the views and creates the PlayerAdapter.
 * bindTeam then sums kills, deaths, assists and hero damage into the helper's fields before
 * handing the players to the adapter. The inner holders read those totals, the shared context and
 * the highlight id when rows bind, so per-row share percentages depend on bindTeam having summed
 * first.
 */
package com.ixtevo.ff.ui.dota2;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.dota2.Dota2Helper;
import com.ixtevo.ff.data.api.dota2.Dota2MatchBeans;
import com.ixtevo.ff.util.Defaults;

import java.util.List;

public class MatchSideHelper {
    @BindView(R.id.iv_side) ImageView ivSide;
    @BindView(R.id.tv_kda) TextView tvKda;
    @BindView(R.id.tv_gold) TextView tvGold;
    @BindView(R.id.rv_detail) RecyclerView rvDetail;
    @BindView(R.id.view_side) View viewSide;

    /**
     * The fields below are shared with the inner adapters and holders, which are non-static and
     * read them through the outer instance.
     */
    private Context context;
    /**
     * A value of 1 selects the radiant art and the win_win color; any other value selects dire.
     */
    private int side;
    /**
     * Account id whose row gets the highlight background and starts expanded. Null or empty
     * highlights no row.
     */
    private String highlightAccountId;
    private PlayerAdapter playerAdapter;
    /**
     * Team totals filled by bindTeam. ItemHolder.bindPlayer reads them as denominators for each
     * player's kill share and damage share.
     */
    private int totalKills = 0;
    private int totalDeaths = 0;
    private int totalAssists = 0;
    private int totalHeroDamage = 0;

    public void init(View view, int side, String highlightAccountId) {
        // Binding must come first, because rvDetail and the other bound fields are null until it
        // runs.
        ButterKnife.bind(this, view);

        this.context = view.getContext();
        this.side = side;
        this.highlightAccountId = highlightAccountId;

        rvDetail.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the player list does not run its own nested scroll with its
        // parent.
        rvDetail.setNestedScrollingEnabled(false);
        playerAdapter = new PlayerAdapter();
        rvDetail.setAdapter(playerAdapter);
    }

    /**
     * Call only after init, since this uses the views and the adapter that init sets up. team and
     * its player list are read without null checks.
     */
    public void bindTeam(Dota2MatchBeans.Team team) {
        if (side == 1) {
            viewSide.setBackgroundResource(R.color.win_win);
            if (team.getWin() == 1) {
                ivSide.setImageResource(R.drawable.dota2_radiant_win);
            } else {
                ivSide.setImageResource(R.drawable.dota2_radiant_fail);
            }
        } else {
            viewSide.setBackgroundResource(R.color.win_lose);
            if (team.getWin() == 1) {
                ivSide.setImageResource(R.drawable.dota2_dire_win);
            } else {
                ivSide.setImageResource(R.drawable.dota2_dire_fail);
            }
        }

        // Each player's stats are added onto the current field values. For example, five players
        // with 3, 1, 0, 7 and 4 kills add 15 to totalKills. The adapter gets the list only after
        // this loop, so rows bind against finished totals.
        for (Dota2MatchBeans.Player player : team.getPlayers()) {
            totalKills += player.getKills();
            totalDeaths += player.getDeaths();
            totalAssists += player.getAssists();
            totalHeroDamage += player.getHeroDamage();
        }
        // Shows the team totals as kills/deaths/assists, for example 15/22/31.
        tvKda.setText(String.format("%d/%d/%d", totalKills, totalDeaths, totalAssists));
        tvGold.setText(String.valueOf(team.getTotalGold()));

        playerAdapter.setPlayers(team.getPlayers());
        // A full refresh rebinds every row, so each one picks up both the new list and the new
        // totals.
        playerAdapter.notifyDataSetChanged();
    }


    /**
     * Adapter over the team's players. Every row uses the same layout, so viewType is ignored.
     */
    class PlayerAdapter extends RecyclerView.Adapter {
        private List<Dota2MatchBeans.Player> players;

        /**
         * The elements must be Dota2MatchBeans.Player, because onBindViewHolder reads them as that
         * type and the raw parameter type does not enforce it.
         */
        public void setPlayers(List players) {
            this.players = players;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView can query the count before
            // setPlayers runs.
            return players == null ? 0 : players.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ItemHolder) holder).bindPlayer(players.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // while leaving the attaching to the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_dota2_match_player, parent, false);
            return new MatchSideHelper.ItemHolder(view);
        }
    }


    /**
     * One player row. Tapping it toggles the detail block, and bindPlayer fills every view from a
     * Player and the team totals.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar) ImageView ivAvatar;
        @BindView(R.id.tv_hero_level) TextView tvHeroLevel;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_kill_rate) TextView tvKillRate;
        @BindView(R.id.tv_damage_rate) TextView tvDamageRate;
        @BindView(R.id.iv_backpack0) ImageView ivBackup0;
        @BindView(R.id.iv_backpack1) ImageView ivBackup1;
        @BindView(R.id.iv_backpack2) ImageView ivBackup2;
        @BindView(R.id.iv_item2) ImageView ivItem2;
        @BindView(R.id.iv_item5) ImageView ivItem5;
        @BindView(R.id.iv_item1) ImageView ivItem1;
        @BindView(R.id.iv_item4) ImageView ivItem4;
        @BindView(R.id.iv_item0) ImageView ivItem0;
        @BindView(R.id.iv_item3) ImageView ivItem3;
        @BindView(R.id.tv_kda) TextView tvKda;
        @BindView(R.id.tv_kda2) TextView tvKda2;
        @BindView(R.id.tv_dmg) TextView tvDmg;
        @BindView(R.id.tv_xpm) TextView tvXpm;
        @BindView(R.id.tv_td) TextView tvTd;
        @BindView(R.id.tv_lh_dn) TextView tvLhDn;
        @BindView(R.id.tv_gpm) TextView tvGpm;
        @BindView(R.id.tv_hh) TextView tvHh;
        @BindView(R.id.rv_ab) RecyclerView rvAb;
        @BindView(R.id.layout_detail) RelativeLayout layoutDetail;
        AbilityAdapter abilityAdapter;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Abilities are shown in a 10-column grid, so a 25-step build wraps into three rows of
            // 10, 10 and 5.
            rvAb.setLayoutManager(new GridLayoutManager(context, 10));
            rvAb.setNestedScrollingEnabled(false);
            abilityAdapter = new AbilityAdapter();
            rvAb.setAdapter(abilityAdapter);

            // Each tap flips layoutDetail between VISIBLE and GONE. bindPlayer sets this
            // visibility again on every bind, so a toggle on a reused row does not carry over to
            // the next player.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int visibility = layoutDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                    layoutDetail.setVisibility(visibility);
                }
            });
        }

        public void bindPlayer(Dota2MatchBeans.Player player) {
            Dota2Helper.loadHero(context, player.getHeroId(), player.getHeroIcon(), ivAvatar);
            tvHeroLevel.setText(String.valueOf(player.getLevel()));

            // A null or empty persona name falls back to the anonymous label.
            if (!TextUtils.isEmpty(player.getPersonaname())) {
                tvName.setText(player.getPersonaname());
            } else {
                tvName.setText(context.getString(R.string.dota2_anonymous));
            }

            // Kill share is the player's kills plus assists against the team's kills; for example,
            // 4 kills and 6 assists on a 25-kill team gives percentOf(10, 25). Damage share
            // divides the player's hero damage by the team total in the same way.
            tvKillRate.setText(context.getString(R.string.dota2_kill_rate_format, Defaults.percentOf(player.getKills() + player.getAssists(), totalKills)));
            tvDamageRate.setText(context.getString(R.string.dota2_damage_rate_format, Defaults.percentOf(player.getHeroDamage(), totalHeroDamage)));
            tvKda.setText(context.getString(R.string.game_record_detail_player_kda, player.getKda()));
            tvKda2.setText(String.format("%d/%d/%d", player.getKills(), player.getDeaths(), player.getAssists()));

            // The three backpack slots use the gray loader and the six inventory slots use the
            // normal one. Each call gets the item id, its icon and the target view.
            Dota2Helper.loadItemGray(context, player.getBackpack0(), player.getBackpackIcon0(), ivBackup0);
            Dota2Helper.loadItemGray(context, player.getBackpack1(), player.getBackpackIcon1(), ivBackup1);
            Dota2Helper.loadItemGray(context, player.getBackpack2(), player.getBackpackIcon2(), ivBackup2);
            Dota2Helper.loadItem(context, player.getItem0(), player.getItemIcon0(), ivItem0);
            Dota2Helper.loadItem(context, player.getItem1(), player.getItemIcon1(), ivItem1);
            Dota2Helper.loadItem(context, player.getItem2(), player.getItemIcon2(), ivItem2);
            Dota2Helper.loadItem(context, player.getItem3(), player.getItemIcon3(), ivItem3);
            Dota2Helper.loadItem(context, player.getItem4(), player.getItemIcon4(), ivItem4);
            Dota2Helper.loadItem(context, player.getItem5(), player.getItemIcon5(), ivItem5);

            tvDmg.setText(context.getString(R.string.dota2_dmg_format, player.getHeroDamage()));
            tvLhDn.setText(context.getString(R.string.dota2_lh_dn_format, player.getLastHits(), player.getDenies()));
            tvXpm.setText(context.getString(R.string.dota2_xpm_format, player.getXpPerMin()));
            tvGpm.setText(context.getString(R.string.dota2_gpm_format, player.getGoldPerMin()));
            tvTd.setText(context.getString(R.string.dota2_td_format, player.getTowerDamage()));
            tvHh.setText(context.getString(R.string.dota2_hh_format, player.getHeroHealing()));

            // Rows without ability data hide the grid. Visibility is set in both branches because
            // holders are reused across players.
            if (player.getAbilityUpgradesArr() != null && player.getAbilityUpgradesArr().size() > 0) {
                rvAb.setVisibility(View.VISIBLE);
                abilityAdapter.setAbilities(player.getAbilityUpgradesArr());
                abilityAdapter.notifyDataSetChanged();
            } else {
                rvAb.setVisibility(View.GONE);
            }

            // A row is highlighted only when the highlight id is non-empty and equals the player's
            // account id. That row starts expanded and every other row starts collapsed.
            boolean isMe = !TextUtils.isEmpty(highlightAccountId) && highlightAccountId.equals(player.getAccountId());
            if (isMe) {
                itemView.setBackgroundResource(R.color.record_item_me);
                layoutDetail.setVisibility(View.VISIBLE);
            } else {
                itemView.setBackgroundResource(R.color.bg_white);
                layoutDetail.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Grid adapter for one player's ability upgrades, shown in the order the list holds them.
     */
    class AbilityAdapter extends RecyclerView.Adapter {
        private List<Dota2MatchBeans.AbilityUpgradesArr> abilities;

        /**
         * The elements must be AbilityUpgradesArr; the raw parameter type does not check this.
         */
        public void setAbilities(List abilities) {
            this.abilities = abilities;
        }

        @Override
        public int getItemCount() {
            return abilities == null ? 0 : abilities.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Dota2MatchBeans.AbilityUpgradesArr abilityUpgradesArr = abilities.get(position);
            ((ABHolder) holder).bindAbility(abilityUpgradesArr);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_dota2_match_ab, parent, false);
            return new MatchSideHelper.ABHolder(view);
        }
    }

    class ABHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ab) ImageView ivAb;
        @BindView(R.id.hero_level) TextView heroLevel;

        public ABHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the ability icon, with the level number from the upgrade entry beside it.
         */
        public void bindAbility(Dota2MatchBeans.AbilityUpgradesArr data) {
            Dota2Helper.loadAbility(context, data.getAbilityId(), data.getAbilityIcon(), ivAb);
            heroLevel.setText(String.valueOf(data.getLevelNum()));
        }
    }
}
