/*
 * Groups the Gson models for the betChoiceOfEnds response. ChoiceInfo carries a player, a list of
 * GoodsItem entries read from the JSON key sessions, and display strings. Every field has @Expose,
 * but ApiServices decodes with a plain Gson that ignores this annotation, so only @SerializedName
 * controls the mapping. Both types are non-static inner classes, so code that builds one outside
 * deserialization needs a BetModels instance.
 */
package com.ixtevo.ff.data.api.bet;

import com.ixtevo.ff.data.api.PlayerInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BetModels {

    /**
     * One goods entry. The id and quantity are longs, so large counts fit, while the expected
     * revenue stays as the server's text.
     */
    public class GoodsItem {
        @Expose
        @SerializedName("gname")
        private String goodsName;

        public String getGoodsName() {
            return goodsName;
        }

        @Expose
        @SerializedName("quantity")
        private long quantity;

        public long getQuantity() {
            return quantity;
        }

        @Expose
        @SerializedName("id")
        private long goodsId;

        public long getGoodsId() {
            return goodsId;
        }

        @Expose
        @SerializedName("icon")
        private String icon;

        public String getIcon() {
            return icon;
        }

        @Expose
        @SerializedName("free_img_url")
        private String freeImgUrl;

        public String getFreeImgUrl() {
            return freeImgUrl;
        }

        /**
         * An int flag read from is_lock; it stays zero when the key is absent.
         */
        @Expose
        @SerializedName("is_lock")
        private int isLock;

        public int getIsLock() {
            return isLock;
        }

        @Expose
        @SerializedName("unit")
        private String unit;

        public String getUnit() {
            return unit;
        }

        @Expose
        @SerializedName("expected_revenue")
        private String expectedRevenue;

        public String getExpectedRevenue() {
            return expectedRevenue;
        }
    }

    public class ChoiceInfo {
        @Expose
        @SerializedName("role_info")
        private PlayerInfo playerInfo;

        public PlayerInfo getPlayerInfo() {
            return playerInfo;
        }

        /**
         * Gson leaves this list null when the key is absent, so callers must check before
         * iterating.
         */
        @Expose
        @SerializedName("sessions")
        private List<GoodsItem> sessions;

        public List<GoodsItem> getSessions() {
            return sessions;
        }

        @Expose
        @SerializedName("odds")
        private String odds;

        public String getOdds() {
            return odds;
        }

        @Expose
        @SerializedName("gamerules")
        private String gameRules;

        public String getGameRules() {
            return gameRules;
        }

        @Expose
        @SerializedName("join_num")
        private String joinNum;

        public String getJoinNum() {
            return joinNum;
        }

        /**
         * Filled from the JSON key shengzuan and kept as text.
         */
        @Expose
        @SerializedName("shengzuan")
        private String diamond;

        public String getDiamond() {
            return diamond;
        }

        @Expose
        @SerializedName("my_wallet_url")
        private String walletUrl;

        public String getWalletUrl() {
            return walletUrl;
        }
    }
}
