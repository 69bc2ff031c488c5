/*
 * Defines the Gson-mapped payload of the role view response, which Dota2Service.roleview returns
 * inside a BaseResponse. Data gathers a PlayerInfo, a MeanData, a Trends.Data, and lists of
 * RadarMap, BestRecord, HeroInfo and MatchInfo, each keyed by the JSON name in its SerializedName.
 * It holds no logic: getters return the stored references and setters replace them.
 */
package com.ixtevo.ff.data.api.dota2;

import com.ixtevo.ff.data.api.PlayerInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Dota2RoleViewBeans {


    public class Data {

        @Expose
        @SerializedName("description_page_url")
        private String descriptionPageUrl;

        /**
         * has_open_public is a primitive int, so a missing key reads as 0, and its values are not
         * checked here.
         */
        @Expose
        @SerializedName("has_open_public")
        private int hasOpenPublic;

        /**
         * The only list created up front: a Data built by its constructor holds an empty
         * best-record list, while heroList, matchList and radarMap start null until set or parsed.
         */
        @Expose
        @SerializedName("best_record")
        private List<BestRecord> bestRecord = new ArrayList<BestRecord>();


        @Expose
        @SerializedName("hero_list")
        private List<HeroInfo> heroList = null;

        @Expose
        @SerializedName("match_list")
        private List<MatchInfo> matchList = null;

        @Expose
        @SerializedName("mean_data")
        private MeanData meanData;

        /**
         * PlayerInfo comes from the shared api package and is the same type that
         * Dota2Service.searchplayer pages over.
         */
        @Expose
        @SerializedName("player_info")
        private PlayerInfo playerInfo;

        @Expose
        @SerializedName("radar_map")
        private List<RadarMap> radarMap = null;

        /**
         * Typed as the nested Data of Trends rather than as Trends itself.
         */
        @Expose
        @SerializedName("trends")
        private Trends.Data trends;

        /**
         * Returns the stored list, not a copy, so edits made through it change this Data.
         */
        public List<BestRecord> getBestRecord() {
            return bestRecord;
        }

        public String getDescriptionPageUrl() {
            return descriptionPageUrl;
        }

        public int getHasOpenPublic() {
            return hasOpenPublic;
        }

        public List<HeroInfo> getHeroList() {
            return heroList;
        }

        public List<MatchInfo> getMatchList() {
            return matchList;
        }

        public MeanData getMeanData() {
            return meanData;
        }

        public PlayerInfo getPlayerInfo() {
            return playerInfo;
        }

        public List<RadarMap> getRadarMap() {
            return radarMap;
        }

        public Trends.Data getTrends() {
            return trends;
        }

        public void setBestRecord(List<BestRecord> bestRecord) {
            this.bestRecord = bestRecord;
        }

        public void setDescriptionPageUrl(String descriptionPageUrl) {
            this.descriptionPageUrl = descriptionPageUrl;
        }

        public void setHasOpenPublic(int hasOpenPublic) {
            this.hasOpenPublic = hasOpenPublic;
        }

        public void setHeroList(List<HeroInfo> heroList) {
            this.heroList = heroList;
        }

        public void setMatchList(List<MatchInfo> matchList) {
            this.matchList = matchList;
        }

        public void setMeanData(MeanData meanData) {
            this.meanData = meanData;
        }

        public void setPlayerInfo(PlayerInfo playerInfo) {
            this.playerInfo = playerInfo;
        }

        public void setRadarMap(List<RadarMap> radarMap) {
            this.radarMap = radarMap;
        }

        public void setTrends(Trends.Data trends) {
            this.trends = trends;
        }


    }


}
