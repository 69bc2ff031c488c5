package com.ixtevo.ff.data.api.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

public class MatchJoinChatGroupBeans {
    public class Response extends ResponseBeans.BaseResponse {
        @a_2
        @c_2(a = "data")
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    /**
     * Ids are boxed Long, so a missing key leaves them null; unboxing them into long without a
     * check throws.
     */
    public class Data {
        @a_2
        @c_2(a = "user_id")
        private Long userId;

        @a_2
        @c_2(a = "group_id")
        private Long group_id;

        @a_2
        @c_2(a = "join_status")
        private String join_status;

        public Long getGroupId() {
            return group_id;
        }

        /**
         * Writes group_id despite the spelling of its name; getGroupId reads it back.
         */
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
