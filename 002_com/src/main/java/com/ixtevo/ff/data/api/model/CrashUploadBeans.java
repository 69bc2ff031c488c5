/*
 * Serializable Gson model for an upload reply with a text msg and an integer result; SEND_SUCCESS
 * names the result value 0.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CrashUploadBeans {
    public static class Response implements Serializable {

        public static final int SEND_SUCCESS = 0;

        @Expose
        @SerializedName("msg")
        private String msg;

        @Expose
        @SerializedName("result")
        private Integer result;

        /**
         * Returns the value read from the JSON key msg, and setFileurl writes that same field.
         */
        public String getFileurl() {
            return msg;
        }

        public Integer getResult() {
            return result;
        }

        public void setFileurl(String msg) {
            this.msg = msg;
        }

        public void setResult(Integer result) {
            this.result = result;
        }
    }
}
