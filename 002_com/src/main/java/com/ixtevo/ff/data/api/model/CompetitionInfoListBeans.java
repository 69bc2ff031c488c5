/*
 * Models a paged list of competitions. Response narrows getData to Data, and Data narrows getRows
 * to a list of Row. Each Row describes one match with its name, logo, status, time window, related
 * game, cities, net bars and share data. Most keys also name an alternate spelling, so Gson fills
 * a Row from either of two reply formats that use different key styles. When a Row is written back
 * to JSON, the first name of each pair is used.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompetitionInfoListBeans {

    public class Response extends ResponseBeans.PagedResponse {

        @Expose
        @SerializedName("data")
        private Data data;

        /**
         * Overrides the base accessor with the narrower Data type, so callers need no cast.
         */
        @Override
        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    public class Data extends ResponseBeans.PagedData {
        /**
         * The list key may be "items" or "rows"; if a reply has both, Gson keeps the one it reads
         * last.
         */
        @Expose
        @SerializedName(value = "items", alternate = "rows")
        private List<Row> rows = new ArrayList<>();

        @Override
        public List<Row> getRows() {
            return rows;
        }

        /**
         * Keeps the caller's list itself, so the page and the caller share one list object.
         */
        public void setRows(List<Row> rows) {
            this.rows = rows;
        }
    }

    public class Row implements Serializable {
        @Expose
        @SerializedName(value = "match_id", alternate = "Fmatchid")
        private Long matchId;
        @Expose
        @SerializedName(value = "match_name", alternate = "Ftitle")
        private String matchName;
        @Expose
        @SerializedName(value = "img_url", alternate = "Flogo")
        private String imgUrl;
        @Expose
        @SerializedName(value = "status_desc", alternate = "Fprocess_status_desc")
        private String statusDesc;
        /**
         * statusId and statusDesc come from separate keys, and nothing here derives one from the
         * other, so they can disagree if the server sends mismatched values.
         */
        @Expose
        @SerializedName(value = "status_id", alternate = "Fprocess_status")
        private Integer statusId;
        @Expose
        @SerializedName("match_title")
        private String matchTitle;
        /**
         * Kept as strings exactly as sent; no date parsing happens in this class.
         */
        @Expose
        @SerializedName(value = "start_time", alternate = "Fstarttime")
        private String startTime;
        @Expose
        @SerializedName(value = "end_time", alternate = "Fendtime")
        private String endTime;
        /**
         * Holds a single Long despite the plural key "game_ids".
         */
        @Expose
        @SerializedName("game_ids")
        private Long gameIds;
        /**
         * The fields use snake-case names, but getMatchStyle and getMatchType are their accessors.
         */
        @Expose
        @SerializedName("match_style")
        private Integer match_style;
        @Expose
        @SerializedName("match_type")
        private Integer match_type;
        /**
         * Both id lists start empty, but a setter or an explicit JSON null can still leave them
         * null, so check before iterating.
         */
        @Expose
        @SerializedName("city_ids")
        private List<Long> cityIds = new ArrayList<>();
        @Expose
        @SerializedName("netbar_ids")
        private List<Long> netbarIds = new ArrayList<>();
        /**
         * The reply key is "share", which differs from the field name, so renaming the field must
         * keep this annotation.
         */
        @Expose
        @SerializedName("share")
        private ShareModel shareModel;

        public List<Long> getCityIds() {
            return cityIds;
        }

        public String getEndTime() {
            return endTime;
        }

        public Long getGameIds() {
            return gameIds;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public Long getMatchId() {
            return matchId;
        }

        public String getMatchName() {
            return matchName;
        }

        public Integer getMatchStyle() {
            return match_style;
        }

        public String getMatchTitle() {
            return matchTitle;
        }

        public Integer getMatchType() {
            return match_type;
        }

        public List<Long> getNetbarIds() {
            return netbarIds;
        }

        public ShareModel getShareModel() {
            return shareModel;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public Integer getStatusId() {
            return statusId;
        }

        public void setCityIds(List<Long> cityIds) {
            this.cityIds = cityIds;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGameIds(Long gameIds) {
            this.gameIds = gameIds;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setMatchId(Long matchId) {
            this.matchId = matchId;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public void setMatchStyle(Integer match_style) {
            this.match_style = match_style;
        }

        public void setMatchTitle(String matchTitle) {
            this.matchTitle = matchTitle;
        }

        public void setMatchType(Integer match_type) {
            this.match_type = match_type;
        }

        public void setNetbarIds(List<Long> netbarIds) {
            this.netbarIds = netbarIds;
        }

        public void setShareModel(ShareModel shareModel) {
            this.shareModel = shareModel;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public void setStatusId(Integer statusId) {
            this.statusId = statusId;
        }
    }
}
