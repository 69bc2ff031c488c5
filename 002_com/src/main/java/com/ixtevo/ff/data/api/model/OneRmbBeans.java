/*
 * Gson models for the JSON arguments the one-yuan page passes to the app, and for its payment
 * replies. Each nested class is one call's payload, and the jump fields carry the address to load
 * next. The Alipay and WeChat replies share cb_url and an OrderInfo holding the order number. They
 * differ only in args: one opaque string for Alipay, a typed Args object for WeChat. AliPayData
 * and WxPayData have no fields of their own and only group their Response and Args types.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Arguments of the calls the one-yuan web page makes to the app: login, bind, pay, share.
 */
public class OneRmbBeans {

    /**
     * Show the login screen, then load jump.
     */
    public static class ShowLoginData {

        @Expose
        @SerializedName("jump")
        private String jump;

        public String getJump() {
            return jump;
        }
    }

    /**
     * Show the phone binding screen, then load jump.
     */
    public static class ShowBindData {

        @Expose
        @SerializedName("jump")
        private String jump;

        public String getJump() {
            return jump;
        }
    }

    public static class ShowBottomData {

        /**
         * False when the key is missing, since Gson leaves the boolean at its default.
         */
        @Expose
        @SerializedName("show")
        private boolean show;

        public boolean getShow() {
            return show;
        }
    }

    public static class ShareData {

        /**
         * Parsed into a ShareModel; Gson skips its transient thumbBmp, so the image is null right
         * after parsing.
         */
        @Expose
        @SerializedName("share")
        private ShareModel shareModel;

        @Expose
        @SerializedName("callback")
        private String callback;

        @Expose
        @SerializedName("jump")
        private String jump;

        public ShareModel getShareModel() {
            return shareModel;
        }

        public String getCallback() {
            return callback;
        }

        public String getJump() {
            return jump;
        }
    }

    /**
     * Shared by both payment replies; only the order number is read.
     */
    public static class OrderInfo {

        @Expose
        @SerializedName("order_no")
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }

    /**
     * Pay an order with Alipay: args is the signed order string, cb_url is called with the result.
     */
    public static class AliPayData {

        public static class Response {

            @Expose
            @SerializedName("cb_url")
            private String cbUrl;

            /**
             * A single string, handed on whole rather than split into fields as the WeChat args
             * are.
             */
            @Expose
            @SerializedName("args")
            private String args;

            @Expose
            @SerializedName("info")
            private OrderInfo info;

            public String getCbUrl() {
                return cbUrl;
            }

            public String getArgs() {
                return args;
            }

            public OrderInfo getInfo() {
                return info;
            }
        }
    }

    /**
     * Pay an order with WeChat: args are the fields of the pay request.
     */
    public static class WxPayData {

        public static class Response {

            @Expose
            @SerializedName("cb_url")
            private String cbUrl;

            @Expose
            @SerializedName("args")
            private Args args;

            @Expose
            @SerializedName("info")
            private OrderInfo info;

            public String getCbUrl() {
                return cbUrl;
            }

            public Args getArgs() {
                return args;
            }

            public OrderInfo getInfo() {
                return info;
            }
        }

        /**
         * All seven values are strings, timestamp included, so they pass on as received with no
         * number parsing.
         */
        public static class Args {

            @Expose
            @SerializedName("appid")
            private String appid;

            @Expose
            @SerializedName("partnerid")
            private String partnerid;

            @Expose
            @SerializedName("prepayid")
            private String prepayid;

            /**
             * package is a Java keyword, so the field is named packageValue and SerializedName
             * maps the JSON key to it; getPackage returns it.
             */
            @Expose
            @SerializedName("package")
            private String packageValue;

            @Expose
            @SerializedName("noncestr")
            private String noncestr;

            @Expose
            @SerializedName("timestamp")
            private String timestamp;

            /**
             * Kept as the text the server sent; nothing here computes or checks it.
             */
            @Expose
            @SerializedName("sign")
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackage() {
                return packageValue;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
