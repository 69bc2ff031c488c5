/*
 * Gson model for a reply whose data object carries three ids under the keys chatgroup_id,
 * datefight_id and user_id.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FightJoinChatGroupBeans {

    /**
     * Adds only the typed data payload to the base response.
     */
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

    /**
     * Ids are boxed Long, so a missing key leaves null, and unboxing one without a check throws
     * NullPointerException.
     */
    public class Data {

        @Expose
        @SerializedName("chatgroup_id")
        private Long chatgroupId;

        @Expose
        @SerializedName("datefight_id")
        private Long datefightId;

        @Expose
        @SerializedName("user_id")
        private Long userId;

        public Long getChatgroupId() {
            return chatgroupId;
        }

        public Long getDatefightId() {
            return datefightId;
        }

        public Long getUserId() {
            return userId;
        }

        public void setChatgroupId(Long chatgroupId) {
            this.chatgroupId = chatgroupId;
        }

        public void setDatefightId(Long datefightId) {
            this.datefightId = datefightId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }
    }
}
