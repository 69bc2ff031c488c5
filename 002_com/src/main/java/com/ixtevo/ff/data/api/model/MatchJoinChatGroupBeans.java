/*
 * Gson model for a response whose "data" object carries a user id, a group id and a join status.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchJoinChatGroupBeans {
    public class Response extends ResponseBeans.BaseResponse {
        @Expose
        @SerializedName(value = "data")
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
         * Boxed Long, so a missing user_id or group_id stays null instead of 0; unboxing one of
         * them into a long then throws NullPointerException.
         */
        @Expose
        @SerializedName(value = "user_id")
        private Long userId;

        @Expose
        @SerializedName(value = "group_id")
        private Long group_id;

        /**
         * Kept as raw text; no values are checked in this class.
         */
        @Expose
        @SerializedName(value = "join_status")
        private String join_status;

        public Long getGroupId() {
            return group_id;
        }

        public void setGrouptId(Long group_id) {
            this.group_id = group_id;
        }

        public String getJoinStatus() {
            return join_status;
        }

        public void setJoinStatus(String join_status) {
            this.join_status = join_status;
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }
    }
}
