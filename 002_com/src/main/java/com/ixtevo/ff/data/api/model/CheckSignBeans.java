/*
 * Models a reply about signing in. Response wraps Data under "data", and Data carries a list of
 * ints, a day count, rule text, a signed flag and a time in seconds. getTimeStr is the only
 * derived value and turns that time into a calendar date string.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CheckSignBeans {
    public class Response extends ResponseBeans.BaseResponse {
        @SerializedName("data")
        @Expose
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    public class Data {

        @SerializedName("list")
        @Expose
        private int[] list;

        @SerializedName("days")
        @Expose
        private int days;

        @SerializedName("rules")
        @Expose
        private String rules;

        @SerializedName("sign")
        @Expose
        private boolean sign;

        /**
         * Stored in seconds and scaled by 1000 to milliseconds in getTimeStr; as a primitive it
         * stays 0 when the key is absent.
         */
        @SerializedName("time")
        @Expose
        private long time;

        public int getDays() {
            return days;
        }

        public int[] getList() {
            return list;
        }

        public String getRules() {
            return rules;
        }

        public boolean getSign() {
            return sign;
        }

        public long getTime() {
            return time;
        }

        /**
         * Builds a new formatter on each call, so no formatter is shared between threads, and it
         * uses the device's default time zone. For example, time 86400 becomes 86,400,000 ms,
         * which shows as "1970-01-02" in UTC but as "1970-01-01" in a zone west of UTC.
         */
        public String getTimeStr() {
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time * 1000));
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setList(int[] list) {
            this.list = list;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
