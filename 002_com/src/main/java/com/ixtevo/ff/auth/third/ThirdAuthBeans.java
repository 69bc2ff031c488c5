package com.ixtevo.ff.auth.third;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixtevo.ff.data.api.model.GenericsBeans;

/**
 * Replies and request parts of the auth server.
 */
public class ThirdAuthBeans {

    /**
     * Status 0 logs in; 12015 asks for an SMS code (data names the pending login); 20001 asks to
     * bind a phone first (data.dba_token).
     */
    public static class Response extends GenericsBeans.BaseResponse<Data> {
    }

    /**
     * The tokens of a login: php_token signs the API calls, chat_token logs in to IM.
     */
    public static class Data {

        @Expose
        @SerializedName("user_id")
        private long userId;

        @Expose
        @SerializedName("mobile")
        private String mobile;

        @Expose
        @SerializedName("php_token")
        private String phpToken;

        @Expose
        @SerializedName("chat_token")
        private String chatToken;

        @Expose
        @SerializedName("yyg_token")
        private String yygToken;

        @Expose
        @SerializedName("dba_token")
        private String dbaToken;

        public long getUserId() {
            return userId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPhpToken() {
            return phpToken;
        }

        public String getChatToken() {
            return chatToken;
        }

        public String getYygToken() {
            return yygToken;
        }

        public String getDbaToken() {
            return dbaToken;
        }
    }

    /**
     * The account_data of a login or registration, sent as one JSON field.
     */
    public static class BfAccount {

        @Expose
        @SerializedName("uid")
        private String uid;

        @Expose
        @SerializedName("access_token")
        private String access_token;

        @Expose
        @SerializedName("sms_code")
        private String sms_code;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getSms_code() {
            return sms_code;
        }

        public void setSms_code(String sms_code) {
            this.sms_code = sms_code;
        }
    }

    public static class ImgCaptcha {

        @Expose
        @SerializedName("session_key")
        private String sessionKey;

        @Expose
        @SerializedName("img_url")
        private String imgUrl;

        public String getSessionKey() {
            return sessionKey;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
