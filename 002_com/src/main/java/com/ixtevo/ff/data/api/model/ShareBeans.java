/*
 * Models for sharing. ShareResult is a plain value, built in code, that holds whether a share
 * succeeded. Response, Data and Confirm map a share reply whose data holds a message, a type code
 * and a nested confirm object with a target, text and url. ShareType and ShareTarget group named
 * int constants.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareBeans {

    /**
     * Static nested class, so unlike the other classes here it needs no ShareBeans instance.
     * success is set once in the constructor, has no setter and has no Gson annotations.
     */
    public static class ShareResult {

        private boolean success;

        public ShareResult(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }

    }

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

    public class Data {

        /**
         * Nested object that is null when the reply carries no confirm key.
         */
        @Expose
        @SerializedName("confirm")
        private Confirm confirm;

        @Expose
        @SerializedName("msg")
        private String msg;

        /**
         * Boxed Integer, so it is null when type is absent.
         */
        @Expose
        @SerializedName("type")
        private Integer type;

        public Confirm getConfirm() {
            return confirm;
        }

        public String getMsg() {
            return msg;
        }

        public Integer getType() {
            return type;
        }

        public void setConfirm(Confirm confirm) {
            this.confirm = confirm;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }

    public class Confirm {

        @Expose
        @SerializedName("target")
        private Integer target;

        @Expose
        @SerializedName("text")
        private String text;

        @Expose
        @SerializedName("url")
        private String url;

        public Integer getTarget() {
            return target;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public void setTarget(Integer target) {
            this.target = target;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Interface fields are implicitly public static final, so these are compile-time int constants
     * that can be used as switch case labels.
     */
    public interface ShareType {
        int REV_REDBAG     = 0;
        int REVED_REDBAG   = 1;
        int UN_LOGIN       = 2; //未登陆分享规则
    }

    public interface ShareTarget {
        int CUR_WEB_OPEN_URL = 0;   //当前网页打开url
        int NEW_WEB_OPEN_URL = 1;   //新窗口打开url
    }
}
