/*
 * Holds small data types for chat messages: a card payload that Gson fills from JSON keys such as
 * opt_type and url, and a plain uid-and-type pair for a thread.
 */
package com.ixtevo.ff.chat.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageExtras {

    public static class CardPayload {
        /**
         * Gson maps each field from the key in its SerializedName; a missing key leaves a
         * reference field null and uid at 0.
         */
        @Expose
        @SerializedName("opt_type")
        private Integer optType;

        @Expose
        @SerializedName("title")
        private String title;

        @Expose
        @SerializedName("content")
        private String content;

        @Expose
        @SerializedName("url")
        private String url;

        @Expose
        @SerializedName("uid")
        private long uid;

        public Integer getOptType() {
            return optType;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public long getUid() {
            return uid;
        }
    }

    /**
     * Defines no equals or hashCode, so two keys with the same uid and type count as distinct
     * entries in hash collections.
     */
    public static class ThreadKey {
        public long uid;
        public int type;

        public ThreadKey(long uid, int type) {
            this.uid = uid;
            this.type = type;
        }
    }
}
