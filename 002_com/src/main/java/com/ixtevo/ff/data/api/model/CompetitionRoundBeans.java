/*
 * Models the reply for one competition's rounds. Response wraps Data under "data". Data describes
 * the match and its game, the user's application status and a jump URL, plus a list of Doc
 * entries. Each Doc is one round with its order, status, address, time window and a list of
 * NetbarBean entries. Every class here only stores what Gson reads, through plain getters and
 * setters with no derived values, and all three implement Serializable.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompetitionRoundBeans {

    /**
     * Extends BaseResponse rather than a paged type and carries a single Data object instead of a
     * page of rows.
     */
    public class Response extends ResponseBeans.BaseResponse implements Serializable {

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

    public class Data implements Serializable {
        /**
         * Game and match identity use boxed types, so an absent key leaves null, and callers must
         * check before unboxing.
         */
        @Expose
        @SerializedName("game_id")
        private Long gameId;
        @Expose
        @SerializedName("game_name")
        private String gameName;
        @Expose
        @SerializedName("game_logo")
        private String gameLogo;
        @Expose
        @SerializedName("game_type")
        private Integer gameType;
        @Expose
        @SerializedName("match_id")
        private Long matchId;
        @Expose
        @SerializedName("match_title")
        private String matchTitle;
        @Expose
        @SerializedName("match_logo")
        private String matchLogo;
        @Expose
        @SerializedName("apply_status_desc")
        private String applyStatusDesc;
        /**
         * applyStatus and applyStatusDesc are filled from separate keys, and no code here keeps
         * the code and its text in step.
         */
        @Expose
        @SerializedName("apply_status")
        private Integer applyStatus;
        /**
         * Stored as sent; nothing here checks or builds the URL.
         */
        @Expose
        @SerializedName("jump_url")
        private String jumpUrl;
        /**
         * Starts empty, and setDocs swaps in the given list itself, so later changes the caller
         * makes show through getDocs.
         */
        @Expose
        @SerializedName("docs")
        private List<Doc> docs = new ArrayList<>();

        public Integer getApplyStatus() {
            return applyStatus;
        }

        public String getApplyStatusDesc() {
            return applyStatusDesc;
        }

        public List<Doc> getDocs() {
            return docs;
        }

        public Long getGameId() {
            return gameId;
        }

        public String getGameLogo() {
            return gameLogo;
        }

        public String getGameName() {
            return gameName;
        }

        public Integer getGameType() {
            return gameType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public Long getMatchId() {
            return matchId;
        }

        public String getMatchLogo() {
            return matchLogo;
        }

        public String getMatchTitle() {
            return matchTitle;
        }

        public void setApplyStatus(Integer applyStatus) {
            this.applyStatus = applyStatus;
        }

        public void setApplyStatusDesc(String applyStatusDesc) {
            this.applyStatusDesc = applyStatusDesc;
        }

        public void setDocs(List<Doc> docs) {
            this.docs = docs;
        }

        public void setGameId(Long gameId) {
            this.gameId = gameId;
        }

        public void setGameLogo(String gameLogo) {
            this.gameLogo = gameLogo;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setGameType(Integer gameType) {
            this.gameType = gameType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setMatchId(Long matchId) {
            this.matchId = matchId;
        }

        public void setMatchLogo(String matchLogo) {
            this.matchLogo = matchLogo;
        }

        public void setMatchTitle(String matchTitle) {
            this.matchTitle = matchTitle;
        }
    }

    /**
     * One round of the competition. Data.docs holds these in the order the reply lists them, and
     * nothing here sorts them by matchOrder.
     */
    public class Doc implements Serializable {

        /**
         * matchOrder is the numeric position and matchOrderDesc is its display text; both come
         * from the reply, and neither is derived from the other.
         */
        @Expose
        @SerializedName("match_order")
        private Integer matchOrder;
        @Expose
        @SerializedName("match_order_desc")
        private String matchOrderDesc;
        /**
         * Pairs a code with its text in the same way as matchOrder, here for the round's progress
         * state.
         */
        @Expose
        @SerializedName("process_status")
        private Integer processStatus;
        @Expose
        @SerializedName("process_status_desc")
        private String processStatusDesc;
        @Expose
        @SerializedName("address")
        private String address;
        /**
         * Times are plain strings and are not parsed, so comparing rounds by time requires parsing
         * them first.
         */
        @Expose
        @SerializedName("start_time")
        private String startTime;
        @Expose
        @SerializedName("end_time")
        private String endTime;
        /**
         * Each round's NetbarBean entries start as an empty list, and a JSON null or setInfo(null)
         * replaces it with null.
         */
        @Expose
        @SerializedName("info")
        private List<NetbarBean> info = new ArrayList<>();

        public String getAddress() {
            return address;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<NetbarBean> getInfo() {
            return info;
        }

        public Integer getMatchOrder() {
            return matchOrder;
        }

        public String getMatchOrderDesc() {
            return matchOrderDesc;
        }

        public Integer getProcessStatus() {
            return processStatus;
        }

        public String getProcessStatusDesc() {
            return processStatusDesc;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setInfo(List<NetbarBean> info) {
            this.info = info;
        }

        public void setMatchOrder(Integer matchOrder) {
            this.matchOrder = matchOrder;
        }

        public void setMatchOrderDesc(String matchOrderDesc) {
            this.matchOrderDesc = matchOrderDesc;
        }

        public void setProcessStatus(Integer processStatus) {
            this.processStatus = processStatus;
        }

        public void setProcessStatusDesc(String processStatusDesc) {
            this.processStatusDesc = processStatusDesc;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
