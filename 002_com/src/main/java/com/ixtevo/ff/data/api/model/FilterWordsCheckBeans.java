/*
 * Gson model for a reply whose data object carries a file URL string and an integer version under
 * the keys fileurl and ver.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterWordsCheckBeans {

    /**
     * Static nested, so it can be created without an outer instance, unlike the inner Data class.
     */
    public static class Response extends ResponseBeans.BaseResponse {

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

    /**
     * Both fields are boxed, so an absent key leaves null.
     */
    public class Data {

        @Expose
        @SerializedName("fileurl")
        private String fileurl;

        @Expose
        @SerializedName("ver")
        private Integer ver;

        public String getFileurl() {
            return fileurl;
        }

        public Integer getVer() {
            return ver;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public void setVer(Integer ver) {
            this.ver = ver;
        }
    }
}
