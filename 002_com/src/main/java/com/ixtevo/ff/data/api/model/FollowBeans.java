package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of following, unfollowing or blocking a user: the relation it leaves.
 */
public class FollowBeans {

    public static class Response extends GenericsBeans.BaseResponse<Data> {
    }

    public static class Data {

        @Expose
        @SerializedName("relation")
        private int relation;

        public int getRelation() {
            return relation;
        }
    }
}
