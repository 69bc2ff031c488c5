/*
 * Groups the session's credential holder, AuthBean, with small types used as EventBus events, such
 * as the login, logout and update notices posted by SessionManager.
 */
package com.ixtevo.ff.session;

public interface SessionBeans {

    /**
     * Holds imid and four strings in memory only; SessionManager copies them to and from
     * PublicStorage. Strings start empty rather than null, and imid 0 means no user.
     */
    class AuthBean {

        private long imid;
        private String token;
        private String mobile;
        private String serverToken;
        private String yygToken;

        /**
         * Protected constructor: only code in this package or subclasses can create one.
         */
        protected AuthBean() {
            token = "";
            mobile = "";
            serverToken = "";
            yygToken = "";
        }

        public long getImid() {
            return imid;
        }

        public void setImid(long imid) {
            this.imid = imid;
        }

        /**
         * @param value
         *         Set the token for request.
         */
        public void setToken(String value) {
            // Stores the value as given, including null; restoreFromStorage passes whatever
            // PublicStorage.getString returns.
            this.token = value;
        }

        /**
         * @return token for request.
         */
        public String getToken() {
            return this.token;
        }

        /**
         * 设置手机号
         *
         * @param mobile 手机号
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * 获得电话号码(可能为空)
         *
         * @return the mobile
         */
        public String getMobile() {
            return mobile;
        }

        /**
         * @param serverToken
         *         To be connected with server to deliver message
         */
        public void setServerToken(String serverToken) {
            this.serverToken = serverToken;
        }

        /**
         * @return token to connect with mTORVAVAN server
         */
        public String getServerToken() {
            return this.serverToken;
        }

        public void setYygToken(String token) {
            this.yygToken = token;
        }

        public String getYygToken() {
            return yygToken;
        }

        @Override
        public String toString() {
            return "AuthBean{" +
                    "imid=" + imid +
                    ", token='" + token + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", serverToken='" + serverToken + '\'' +
                    ", yygToken='" + yygToken + '\'' +
                    '}';
        }

    }

    class AuthRequiredBean {

    }

    class SessionErrorBean {

    }

    /**
     * Posted by SessionManager login and logout with no payload; subscribers react to the type
     * alone.
     */
    class LoginEvent {
    }

    class LogoutEvent {
    }

    /**
     * Carries whether the profile and player refresh succeeded.
     */
    class UpdateBean {
        private boolean result;

        public UpdateBean(boolean result) {
            this.result = result;
        }

        /**
         * Null-safe read of the result: a null bean counts as not updated.
         */
        public static boolean updated(UpdateBean bean) {
            return bean != null && bean.result;
        }
    }

    class SessionRefreshBean {

    }

}
