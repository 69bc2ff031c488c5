/*
 * Gson model for a sign-in reply. Response wraps one Data object holding a day count, a name, a
 * signed flag, an int type code and a url. RewardType lists named int codes from 1 to 8.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignBeans {

    /**
     * Codes run from 1 to 8 with no 0, so an int field left at its default of 0 matches none of
     * them.
     */
    public interface RewardType {

        int POINTS = 1;
        int RED_BAG = 2;
        int FF_COINS = 3;
        int OUT_APP = 4;
        int QB = 5;
        int BNP = 6;
        int LOL_HEARO = 7;
        int LOL_SKIN = 8;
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

        @Expose
        @SerializedName("days")
        private int days;

        @Expose
        @SerializedName("name")
        private String name;

        /**
         * Primitive fields: a missing signed key reads false, and missing days or type keys read
         * 0, never null.
         */
        @Expose
        @SerializedName("signed")
        private boolean signed;

        @Expose
        @SerializedName("type")
        private int type;

        @Expose
        @SerializedName("url")
        private String url;

        public int getDays() {
            return days;
        }

        public String getName() {
            return name;
        }

        public boolean getSigned() {
            return signed;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSigned(boolean signed) {
            this.signed = signed;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
