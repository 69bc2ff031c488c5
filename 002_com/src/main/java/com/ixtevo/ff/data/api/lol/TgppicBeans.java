/*
 * Gson model of the picture prefix reply: Response wraps Data, whose url_prefix field gives the
 * address the pictures are under.
 */
package com.ixtevo.ff.data.api.lol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixtevo.ff.data.api.model.GenericsBeans;

/**
 * Reply of /player/tgppic: the address the LoL pictures are under.
 */
public class TgppicBeans {

    public static class Response extends GenericsBeans.BaseResponse<Data> {
    }

    public static class Data {

        @Expose
        @SerializedName("url_prefix")
        private String urlPrefix;

        public String getUrlPrefix() {
            return urlPrefix;
        }
    }
}
