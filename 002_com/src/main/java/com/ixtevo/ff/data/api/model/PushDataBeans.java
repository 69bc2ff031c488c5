/*
 * Gson model for a batch of push messages. Response wraps Data, and Data carries the message list
 * from the "response" key along with the pull_time and version values. Each PushData is one
 * message with a body, id, style, time and url. All classes here are non-static inner classes of
 * PushDataBeans.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PushDataBeans {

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
         * Boxed, so it is null when pull_time is absent, and unboxing that null throws.
         */
        @Expose
        @SerializedName("pull_time")
        private Integer pullTime;

        /**
         * Stored as pushDataList but mapped to the JSON key "response". Its setter is named
         * setResponse after that key, not after the field, and the list starts empty.
         */
        @Expose
        @SerializedName("response")
        private List<PushData> pushDataList = new ArrayList<>();

        @Expose
        @SerializedName("version")
        private String version;

        public Integer getPullTime() {
            return pullTime;
        }

        public List<PushData> getPushDataList() {
            return pushDataList;
        }

        public String getVersion() {
            return version;
        }

        public void setPullTime(Integer pullTime) {
            this.pullTime = pullTime;
        }

        public void setResponse(List<PushData> pushDataList) {
            this.pushDataList = pushDataList;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    public class PushData {

        @Expose
        @SerializedName("body")
        private String body;

        @Expose
        @SerializedName("id")
        private Integer id;

        @Expose
        @SerializedName("style")
        private Integer style;

        /**
         * Primitive long, so a message without a time key reads 0. id and style are boxed and read
         * null instead.
         */
        @Expose
        @SerializedName("time")
        private long time;

        @Expose
        @SerializedName("url")
        private String url;

        public String getBody() {
            return body;
        }

        public Integer getId() {
            return id;
        }

        public Integer getStyle() {
            return style;
        }

        public long getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setStyle(Integer style) {
            this.style = style;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


}
