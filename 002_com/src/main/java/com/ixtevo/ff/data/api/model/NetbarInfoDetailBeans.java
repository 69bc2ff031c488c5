/*
 * Gson model for the detail reply of one netbar. Response carries a Data object under data, and
 * Data bundles the NetbarBean record, its games, the latest comments, a ShareModel and summary
 * rating fields. NetbarBean and NetbarCommentBean are shared with the list and comment models, so
 * a change to their mappings also changes how this reply is read. Response, Data and Game are
 * non-static inner classes.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NetbarInfoDetailBeans {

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
         * Read from the same total_avg_star key that NetbarBean maps to its own avgStar, but at
         * this object's level rather than inside info.
         */
        @Expose
        @SerializedName("total_avg_star")
        private int avgStar;

        /**
         * Kept as the text from comments_num_txt, not as a number.
         */
        @Expose
        @SerializedName("comments_num_txt")
        private String commentsNum;

        @Expose
        @SerializedName("game")
        private List<Game> game = new ArrayList<>();

        @Expose
        @SerializedName("info")
        private NetbarBean info;

        /**
         * Has a getter but no setter, so outside Gson the list changes only through the list that
         * getComments returns.
         */
        @Expose
        @SerializedName("latest_comments")
        private List<NetbarCommentBean> comments = new ArrayList<>();

        @Expose
        @SerializedName("share")
        private ShareModel shareModel;

        public int getAvgStar() {
            return avgStar;
        }

        public List<NetbarCommentBean> getComments() {
            return comments;
        }

        public String getCommentsNum() {
            return commentsNum;
        }

        public List<Game> getGame() {
            return game;
        }

        public NetbarBean getInfo() {
            return info;
        }

        public ShareModel getShareModel() {
            return shareModel;
        }

        public void setGame(List<Game> game) {
            this.game = game;
        }

        public void setInfo(NetbarBean info) {
            this.info = info;
        }

        public void setShareModel(ShareModel shareModel) {
            this.shareModel = shareModel;
        }
    }

    /**
     * One game entry. Fgameid and Ftype are boxed, so absent keys give null rather than 0.
     */
    public class Game {
        @Expose
        @SerializedName("Fgameid")
        private Long Fgameid;

        @Expose
        @SerializedName("Flogo")
        private String Flogo;

        @Expose
        @SerializedName("Fname")
        private String Fname;

        @Expose
        @SerializedName("Ftype")
        private Integer Ftype;

        public Long getFgameid() {
            return Fgameid;
        }

        public String getFlogo() {
            return Flogo;
        }

        public String getFname() {
            return Fname;
        }

        public Integer getFtype() {
            return Ftype;
        }

        public void setFgameid(Long fgameid) {
            Fgameid = fgameid;
        }

        public void setFlogo(String flogo) {
            Flogo = flogo;
        }

        public void setFname(String fname) {
            Fname = fname;
        }

        public void setFtype(Integer ftype) {
            Ftype = ftype;
        }
    }


}
