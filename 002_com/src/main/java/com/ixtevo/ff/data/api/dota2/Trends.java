/*
 * Models a trend payload as nested inner classes. Data maps the JSON keys "100" and "20" each to a
 * TrendList, and each TrendList holds eight named series of XYData points. Gson fills this tree
 * from the outside in. Every list and point field starts as null, so a missing key leaves null
 * rather than an empty list. The outer Trends class has no fields of its own and only groups the
 * three types.
 */
package com.ixtevo.ff.data.api.dota2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Trends {

    /**
     * One point of a series: x is a whole-number position and y a float value. Both are boxed, so
     * either may be null.
     */
    public class XYData {

        @Expose
        @SerializedName(value = "x")
        private Integer x;

        @Expose
        @SerializedName(value = "y")
        private Float y;

        public Integer getX() {
            return x;
        }

        public Float getY() {
            return y;
        }

        public void setX(Integer x) {
            this.x = x;
        }

        public void setY(Float y) {
            this.y = y;
        }
    }

    public class TrendList {
        /**
         * Each series keeps the points in the order the JSON lists them; nothing here sorts them
         * or lines up indexes across kills, deaths and the other series.
         */
        @Expose
        @SerializedName(value = "kills")
        private List<XYData> kills = null;
        @Expose
        @SerializedName(value = "deaths")
        private List<XYData> deaths = null;
        @Expose
        @SerializedName(value = "assists")
        private List<XYData> assists = null;
        @Expose
        @SerializedName(value = "kda")
        private List<XYData> kda = null;
        @Expose
        @SerializedName(value = "gold_per_min")
        private List<XYData> goldPerMin = null;
        @Expose
        @SerializedName(value = "xp_per_min")
        private List<XYData> xpPerMin = null;
        @Expose
        @SerializedName(value = "last_hits")
        private List<XYData> lastHits = null;
        @Expose
        @SerializedName(value = "denies")
        private List<XYData> denies = null;

        public List<XYData> getAssists() {
            return assists;
        }

        public List<XYData> getDeaths() {
            return deaths;
        }

        public List<XYData> getDenies() {
            return denies;
        }

        public List<XYData> getGoldPerMin() {
            return goldPerMin;
        }

        public List<XYData> getKda() {
            return kda;
        }

        public List<XYData> getKills() {
            return kills;
        }

        public List<XYData> getLastHits() {
            return lastHits;
        }

        public List<XYData> getXpPerMin() {
            return xpPerMin;
        }

        public void setAssists(List<XYData> assists) {
            this.assists = assists;
        }

        public void setDeaths(List<XYData> deaths) {
            this.deaths = deaths;
        }

        public void setDenies(List<XYData> denies) {
            this.denies = denies;
        }

        public void setGoldPerMin(List<XYData> goldPerMin) {
            this.goldPerMin = goldPerMin;
        }

        public void setKda(List<XYData> kda) {
            this.kda = kda;
        }

        public void setKills(List<XYData> kills) {
            this.kills = kills;
        }

        public void setLastHits(List<XYData> lastHits) {
            this.lastHits = lastHits;
        }

        public void setXpPerMin(List<XYData> xpPerMin) {
            this.xpPerMin = xpPerMin;
        }
    }

    /**
     * These inner classes are non-static, so creating one in code needs an enclosing Trends
     * instance, as in trends.new Data().
     */
    public class Data {

        /**
         * The getters get100 and get20 are named after the JSON keys "100" and "20", not after
         * these fields. The key strings must stay exactly as written for Gson to match them.
         */
        @Expose
        @SerializedName(value = "100")
        private TrendList Trends100;
        @Expose
        @SerializedName(value = "20")
        private TrendList Trends20;

        public TrendList get100() {
            return Trends100;
        }

        public TrendList get20() {
            return Trends20;
        }

        public void set100(TrendList trends100) {
            this.Trends100 = trends100;
        }

        public void set20(TrendList trends20) {
            this.Trends20 = trends20;
        }
    }
}
