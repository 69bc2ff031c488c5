/*
 * Gson model of one member row in a fight's management list. Row holds the member's user id,
 * nickname and icon, plus a nested BundleInfo read from bundle_role_info. BundleInfo declares the
 * fields of both games side by side, and game_id tells which of them to read. The outer class has
 * no fields and only groups the two types. Keys missing from the reply keep Java defaults: null
 * for objects and strings, 0 for numbers.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.lol.PlayerBeans;

/**
 * A member of a fight as its owner manages it, with the game character the member has bound.
 */
public class FightManageBeans {

    public static class Row {

        @Expose
        @SerializedName("user_id")
        private long userId;

        @Expose
        @SerializedName("nickname")
        private String nickname;

        @Expose
        @SerializedName("icon")
        private String icon;

        /**
         * Null when the reply has no bundle_role_info, so check it before reading the bound
         * character.
         */
        @Expose
        @SerializedName("bundle_role_info")
        private BundleInfo bundleRoleInfo;

        public long getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIcon() {
            return icon;
        }

        public BundleInfo getBundleRoleInfo() {
            return bundleRoleInfo;
        }
    }

    /**
     * The bound character: LoL (game 7) carries player info and recent KDA, Dota 2 (game 2) name,
     * uid and win rate.
     */
    public static class BundleInfo {

        @Expose
        @SerializedName("game_id")
        private int gameId;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("uid")
        private String uid;

        /**
         * Kept as the server's text; nothing here parses it into a number.
         */
        @Expose
        @SerializedName("win_rate")
        private String winRate;

        @Expose
        @SerializedName("player_info")
        private PlayerInfo playerInfo;

        @Expose
        @SerializedName("recent_kda")
        private PlayerBeans.RecentKda recentKda;

        public int getGameId() {
            return gameId;
        }

        public String getName() {
            return name;
        }

        public String getUid() {
            return uid;
        }

        public String getWinRate() {
            return winRate;
        }

        public PlayerInfo getPlayerInfo() {
            return playerInfo;
        }

        public PlayerBeans.RecentKda getRecentKda() {
            return recentKda;
        }
    }
}
