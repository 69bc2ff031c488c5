/*
 * Gson beans for a player profile reply. Response wraps Data under "data". Data gathers the player
 * info, champion usage, recent battles, highlight counts, a rank page link, per-position and
 * kill/death/assist tallies, and best records. Types nested in an interface are implicitly public
 * and static, so unlike the inner classes in the other bean files each one can be created with new
 * on its own. Accessors only read or replace fields and do no checking.
 */
package com.ixtevo.ff.data.api.lol;

import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface PlayerBeans {

    /**
     * Adds the data payload to whatever ResponseBeans.BaseResponse carries; data stays null if the
     * reply has no data key.
     */
    class Response extends ResponseBeans.BaseResponse {
        @Expose
        @SerializedName("data")
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    class Data {
        /**
         * Reference fields stay null when their key is absent from the JSON; the three lists start
         * empty when the object is built with new.
         */
        @Expose
        @SerializedName("player_info")
        private PlayerInfo playerInfo;

        /**
         * Champion entries kept in the order the server sends them, each built from the keys
         * declared in Champion.
         */
        @Expose
        @SerializedName("champion_list")
        private List<Champion> championList = new ArrayList<>();

        /**
         * Recent battles use the same Battle type as the battle detail and record beans.
         */
        @Expose
        @SerializedName("battle_list")
        private List<BattleDetailBeans.Battle> battleList = new ArrayList<>();

        @Expose
        @SerializedName("mean_data")
        private MeanData meanData;

        /**
         * Link stored exactly as the server sends it, without validation.
         */
        @Expose
        @SerializedName("rank_page_url")
        private String rankPageUrl;

        /**
         * Single objects rather than lists, null when their key is absent.
         */
        @Expose
        @SerializedName("recent_position")
        private RecentPosition recentPosition;

        @Expose
        @SerializedName("recent_kda")
        private RecentKda recentKda;

        @Expose
        @SerializedName("best_record")
        private List<BestRecord> bestRecord = new ArrayList<>();

        public List<BattleDetailBeans.Battle> getBattleList() {
            return battleList;
        }

        public List<BestRecord> getBestRecord() {
            return bestRecord;
        }

        public List<Champion> getChampionList() {
            return championList;
        }

        public MeanData getMeanData() {
            return meanData;
        }

        public PlayerInfo getPlayerInfo() {
            return playerInfo;
        }

        public String getRankPageUrl() {
            return rankPageUrl;
        }

        public RecentKda getRecentKda() {
            return recentKda;
        }

        public RecentPosition getRecentPosition() {
            return recentPosition;
        }

        /**
         * Setters replace the list reference itself, so passing null makes the later getter return
         * null instead of the initial empty list.
         */
        public void setBattleList(List<BattleDetailBeans.Battle> battleList) {
            this.battleList = battleList;
        }

        public void setBestRecord(List<BestRecord> bestRecord) {
            this.bestRecord = bestRecord;
        }


        public void setChampionList(List<Champion> championList) {
            this.championList = championList;
        }

        public void setMeanData(MeanData meanData) {
            this.meanData = meanData;
        }

        public void setPlayerInfo(PlayerInfo playerInfo) {
            this.playerInfo = playerInfo;
        }

        public void setRankPageUrl(String rankPageUrl) {
            this.rankPageUrl = rankPageUrl;
        }

        public void setRecentKda(RecentKda recentKda) {
            this.recentKda = recentKda;
        }

        public void setRecentPosition(RecentPosition recentPosition) {
            this.recentPosition = recentPosition;
        }
    }

    /**
     * One champion's usage entry. Implementing Serializable lets it be written into an Intent or
     * Bundle extra; its fields are only Strings and ints.
     */
    class Champion implements Serializable{
        /**
         * 英雄id
         */
        @Expose
        @SerializedName("champion_id")
        private int championId;

        /**
         * 英雄名称
         */
        @Expose
        @SerializedName("champion_cname")
        private String championCname;

        /**
         * 英雄称号
         */
        @Expose
        @SerializedName("champion_title")
        private String championTitle;

        /**
         * 使用次数
         */
        @Expose
        @SerializedName("use_num")
        private int useNum;

        /**
         * Wins with this champion. Like the other int fields it is 0 when the key is missing, so a
         * win rate of winNum over useNum must handle useNum being 0.
         */
        @Expose
        @SerializedName("win_num")
        private int winNum;

        /**
         * 使用经验值
         */
        @Expose
        @SerializedName("used_exp_value")
        private int usedExpValue;

        public String getChampionCname() {
            return championCname;
        }

        public int getChampionId() {
            return championId;
        }

        public String getChampionTitle() {
            return championTitle;
        }

        public int getUseNum() {
            return useNum;
        }

        public int getUsedExpValue() {
            return usedExpValue;
        }

        public int getWinNum() {
            return winNum;
        }

        public void setChampionCname(String championCname) {
            this.championCname = championCname;
        }

        public void setChampionId(int championId) {
            this.championId = championId;
        }

        public void setChampionTitle(String championTitle) {
            this.championTitle = championTitle;
        }

        public void setUseNum(int useNum) {
            this.useNum = useNum;
        }

        public void setUsedExpValue(int usedExpValue) {
            this.usedExpValue = usedExpValue;
        }

        public void setWinNum(int winNum) {
            this.winNum = winNum;
        }
    }

    /**
     * Recent totals for games, wins, kills, deaths and assists, each 0 when absent. A ratio such
     * as (kNum + aNum) / dNum needs a guard for zero deaths: 10 kills, 6 assists and 0 deaths
     * would divide by zero in int arithmetic.
     */
    class RecentKda {
        @Expose
        @SerializedName("use_num")
        private int useNum;               //使用次数

        @Expose
        @SerializedName("win_num")
        private int winNum;               //获胜次数

        @Expose
        @SerializedName("k_num")
        private int kNum;                 //击杀数

        @Expose
        @SerializedName("d_num")
        private int dNum;                 //死亡数

        @Expose
        @SerializedName("a_num")
        private int aNum;                 //助攻数

        public int getANum() {
            return aNum;
        }

        public int getDNum() {
            return dNum;
        }

        public int getKNum() {
            return kNum;
        }

        public int getUseNum() {
            return useNum;
        }

        public int getWinNum() {
            return winNum;
        }

        public void setANum(int aNum) {
            this.aNum = aNum;
        }

        public void setDNum(int dNum) {
            this.dNum = dNum;
        }

        public void setKNum(int kNum) {
            this.kNum = kNum;
        }

        public void setUseNum(int useNum) {
            this.useNum = useNum;
        }

        public void setWinNum(int winNum) {
            this.winNum = winNum;
        }
    }

    /**
     * Recent use and win counts for five positions, one use/win pair per position. Each field is
     * filled on its own from its key, so nothing here keeps a win count at or below its use count.
     */
    class RecentPosition {

        @Expose
        @SerializedName("jungle_use_num")
        private int jungleUseNum;         //打野

        @Expose
        @SerializedName("jungle_win_num")
        private int jungleWinNum;         //打野

        @Expose
        @SerializedName("mid_use_num")
        private int midUseNum;            //中单

        @Expose
        @SerializedName("mid_win_num")
        private int midWinNum;            //中单

        @Expose
        @SerializedName("up_use_num")
        private int upUseNum;             //上单

        @Expose
        @SerializedName("up_win_num")
        private int upWinNum;             //上单

        @Expose
        @SerializedName("adc_use_num")
        private int adcUseNum;            //ADC

        @Expose
        @SerializedName("adc_win_num")
        private int adcWinNum;            //ADC

        @Expose
        @SerializedName("aux_use_num")
        private int auxUseNum;            //辅助

        @Expose
        @SerializedName("aux_win_num")
        private int auxWinNum;            //辅助

        /**
         * Accessors are plain field access, one pair per JSON key; for example, getMidUseNum and
         * getMidWinNum together give a mid record such as 12 games and 7 wins.
         */
        public int getAdcUseNum() {
            return adcUseNum;
        }

        public int getAdcWinNum() {
            return adcWinNum;
        }

        public int getAuxUseNum() {
            return auxUseNum;
        }

        public int getAuxWinNum() {
            return auxWinNum;
        }

        public int getJungleUseNum() {
            return jungleUseNum;
        }

        public int getJungleWinNum() {
            return jungleWinNum;
        }

        public int getMidUseNum() {
            return midUseNum;
        }

        public int getMidWinNum() {
            return midWinNum;
        }

        public int getUpUseNum() {
            return upUseNum;
        }

        public int getUpWinNum() {
            return upWinNum;
        }

        public void setAdcUseNum(int adcUseNum) {
            this.adcUseNum = adcUseNum;
        }

        public void setAdcWinNum(int adcWinNum) {
            this.adcWinNum = adcWinNum;
        }

        public void setAuxUseNum(int auxUseNum) {
            this.auxUseNum = auxUseNum;
        }

        public void setAuxWinNum(int auxWinNum) {
            this.auxWinNum = auxWinNum;
        }

        public void setJungleUseNum(int jungleUseNum) {
            this.jungleUseNum = jungleUseNum;
        }

        public void setJungleWinNum(int jungleWinNum) {
            this.jungleWinNum = jungleWinNum;
        }

        public void setMidUseNum(int midUseNum) {
            this.midUseNum = midUseNum;
        }

        public void setMidWinNum(int midWinNum) {
            this.midWinNum = midWinNum;
        }

        public void setUpUseNum(int upUseNum) {
            this.upUseNum = upUseNum;
        }

        public void setUpWinNum(int upWinNum) {
            this.upWinNum = upWinNum;
        }
    }
}
