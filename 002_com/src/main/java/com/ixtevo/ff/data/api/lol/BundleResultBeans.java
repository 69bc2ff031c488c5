/*
 * Wraps a PlayerInfo taken from the "data" key inside the shared base response. Response is a
 * non-static inner class, so building one in code needs an enclosing BundleResultBeans instance.
 */
package com.ixtevo.ff.data.api.lol;

import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BundleResultBeans {

    public class Response extends ResponseBeans.BaseResponse {

        @Expose
        @SerializedName(value = "data")
        private PlayerInfo data;

        public PlayerInfo getData() {
            return data;
        }

        public void setData(PlayerInfo data) {
            this.data = data;
        }
    }
}
