/*
 * Gson-mapped shape of a reply carrying one champion's battle records. Response wraps a single
 * Data object under the "data" key, on top of what it inherits from ResponseBeans.BaseResponse.
 * Data holds a page of battles, paging counters, the champion's name and its win percentage. Both
 * are non-static inner classes, so code that builds them with new needs an enclosing
 * ChampionRecordBeans instance.
 */
package com.ixtevo.ff.data.api.lol;

import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChampionRecordBeans {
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
         * Starts as an empty list, so an object made with new and never filled returns an empty
         * list rather than null from getBattleList.
         */
        @Expose
        @SerializedName("battle_list")
        private List<BattleDetailBeans.Battle> battleList = new ArrayList<>();

        /**
         * The paging and percentage fields are boxed Integers and stay null when their key is
         * absent; unboxing such a getter result into an int then throws NullPointerException.
         */
        @Expose
        @SerializedName("page")
        private Integer page;

        @Expose
        @SerializedName("pages")
        private Integer pages;

        @Expose
        @SerializedName("total_num")
        private Integer totalNum;

        @Expose
        @SerializedName("champion_name")
        private String championName;

        @Expose
        @SerializedName("win_percent")
        private Integer winPercent;

        public List<BattleDetailBeans.Battle> getBattleList() {
            return battleList;
        }

        public String getChampionName() {
            return championName;
        }

        public Integer getPage() {
            return page;
        }

        public Integer getPages() {
            return pages;
        }

        public Integer getTotalNum() {
            return totalNum;
        }

        public Integer getWinPercent() {
            return winPercent;
        }

        public void setBattleList(List<BattleDetailBeans.Battle> battleList) {
            this.battleList = battleList;
        }

        public void setChampionName(String championName) {
            this.championName = championName;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public void setTotalNum(Integer totalNum) {
            this.totalNum = totalNum;
        }

        public void setWinPercent(Integer winPercent) {
            this.winPercent = winPercent;
        }
    }
}
