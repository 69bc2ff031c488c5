/*
 * Models a statistics reply: Response adds the "data" object to the base reply fields, and Data
 * holds five counters, each read from its own JSON key.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatisticsBeans {
    public class Response extends ResponseBeans.BaseResponse {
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

    public class Data {
        /**
         * All five counters are primitive ints, so a key absent from the JSON leaves the value at
         * 0, and a real count of zero cannot be told apart from a missing one.
         */
        @Expose
        @SerializedName("match")
        private int match;
        @Expose
        @SerializedName("order")
        private int order;
        @Expose
        @SerializedName("score")
        private int score;
        @Expose
        @SerializedName("collect")
        private int collect;
        @Expose
        @SerializedName("date_fight")
        private int dateFight;

        public int getCollect() {
            return collect;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public int getDateFight() {
            return dateFight;
        }

        public void setDateFight(int dateFight) {
            this.dateFight = dateFight;
        }

        public int getMatch() {
            return match;
        }

        public void setMatch(int match) {
            this.match = match;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
