/*
 * Gson model for a profile reply whose data key holds one UserBean directly, with no wrapper
 * object.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OwnerProfileBeans {

    public class Response extends ResponseBeans.BaseResponse {

        @Expose
        @SerializedName("data")
        private UserBean data;

        public UserBean getData() {
            return data;
        }

        public void setData(UserBean data) {
            this.data = data;
        }
    }
}
