/*
 * Gson model for a reply whose data object combines two lists: datefight entries as FightInfoBean,
 * and matches that reuse CompetitionInfoListBeans.Row. A change to that Row's mapping therefore
 * also changes how this reply is read.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SportsBeans {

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
         * Both lists start empty, so a Data built in code returns empty lists rather than null.
         * Gson replaces each list with the parsed array when its key is present.
         */
        @Expose
        @SerializedName("datefight")
        private List<FightInfoBean> datefightList = new ArrayList<>();

        @Expose
        @SerializedName("match")
        private List<CompetitionInfoListBeans.Row> matchList = new ArrayList<>();

        public List<FightInfoBean> getDatefightList() {
            return datefightList;
        }

        public List<CompetitionInfoListBeans.Row> getMatchList() {
            return matchList;
        }

        public void setDatefightList(List<FightInfoBean> datefightList) {
            this.datefightList = datefightList;
        }

        public void setMatchList(List<CompetitionInfoListBeans.Row> matchList) {
            this.matchList = matchList;
        }
    }
}
