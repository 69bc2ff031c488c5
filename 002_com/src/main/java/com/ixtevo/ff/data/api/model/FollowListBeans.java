/*
 * Gson models for a paged list of follow records: Response wraps a Data object under "data", Data
 * holds the page's FollowInfo entries under "rows", and each FollowInfo pairs two user ids with a
 * nested profile. Paging fields come from the ResponseBeans base classes, so only the payload is
 * declared here.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FollowListBeans {
    public class Response extends ResponseBeans.PagedResponse {
        @Expose @SerializedName(value = "data")
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    public class Data extends ResponseBeans.PagedData {
        /**
         * Starts as an empty list whenever a constructor runs; a JSON "rows": null still replaces
         * it with null.
         */
        @Expose @SerializedName(value = "rows")
        private List<FollowInfo> rows = new ArrayList<>();

        public List<FollowInfo> getRows() {
            return rows;
        }

        public void setRows(List<FollowInfo> rows) {
            this.rows = rows;
        }
    }

    /**
     * 关注记录
     */
    public class FollowInfo {
        /**
         * user_id and attention_user_id are two separate ids, and attention_user_info is the
         * nested UserBean sent alongside them.
         */
        @Expose @SerializedName(value = "user_id")
        private long userId;
        @Expose @SerializedName(value = "attention_user_id")
        private long attentionUserId;
        @Expose @SerializedName(value = "attention_user_info")
        private UserBean attentionUserInfo;
        /**
         * Kept as the raw int from the server; no values are interpreted in this class.
         */
        @Expose @SerializedName(value = "relation")
        private int relation;
        @Expose @SerializedName(value = "latest_title")
        private String latest_title;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getAttentionUserId() {
            return attentionUserId;
        }

        public void setAttentionUserId(long attentionUserId) {
            this.attentionUserId = attentionUserId;
        }

        public UserBean getAttentionUserInfo() {
            return attentionUserInfo;
        }

        public void setAttentionUserInfo(UserBean attentionUserInfo) {
            this.attentionUserInfo = attentionUserInfo;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        /**
         * The accessors use camel case while the field keeps the JSON key spelling latest_title.
         */
        public String getLatestTitle() {
            return latest_title;
        }

        public void setLatestTitle(String latest_title) {
            this.latest_title = latest_title;
        }
    }
}
