/*
 * Models the JSON reply that carries one start-image record. Gson reads the body into Response,
 * which adds the "data" object to the fields inherited from ResponseBeans.BaseResponse, and reads
 * that object into Data. Each of Data's five values is bound to its JSON key by @SerializedName,
 * so the Java field names can change without touching the wire format, but the key strings cannot.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 启动图Bean
 */
public class StartImageBeans {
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


    /**
     * Data is a non-static inner class, like Response, so code that builds one by hand needs an
     * enclosing StartImageBeans instance, as in outer.new Data().
     */
    public class Data {
        @Expose
        @SerializedName("img")
        private String img;
        /**
         * fsourceid and ftype are boxed Integers, so a key missing from the JSON leaves them null,
         * and unboxing them into an int throws NullPointerException; check for null first.
         */
        @Expose
        @SerializedName("Fsourceid")
        private Integer fsourceid;
        @Expose
        @SerializedName("Fmsgcontent")
        private String fmsgcontent;
        @Expose
        @SerializedName("Ftype")
        private Integer ftype;
        @Expose
        @SerializedName("Furl")
        private String furl;

        /**
         * @return The img
         */
        public String getImg() {
            return img;
        }

        /**
         * @param img The img
         */
        public void setImg(String img) {
            this.img = img;
        }

        /**
         * @return The fsourceid
         */
        public Integer getFsourceid() {
            return fsourceid;
        }

        /**
         * @param fsourceid The Fsourceid
         */
        public void setFsourceid(Integer fsourceid) {
            this.fsourceid = fsourceid;
        }

        /**
         * @return The fmsgcontent
         */
        public String getFmsgcontent() {
            return fmsgcontent;
        }

        /**
         * @param fmsgcontent The Fmsgcontent
         */
        public void setFmsgcontent(String fmsgcontent) {
            this.fmsgcontent = fmsgcontent;
        }

        /**
         * @return The ftype
         */
        public Integer getFtype() {
            return ftype;
        }

        /**
         * @param ftype The Ftype
         */
        public void setFtype(Integer ftype) {
            this.ftype = ftype;
        }

        /**
         * @return The furl
         */
        public String getFurl() {
            return furl;
        }

        /**
         * @param furl The Furl
         */
        public void setFurl(String furl) {
            this.furl = furl;
        }

    }
}
