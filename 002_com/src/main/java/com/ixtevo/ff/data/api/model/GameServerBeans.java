/*
 * Gson models for a list of game servers. Response holds the list under "data", and it starts
 * empty. Each GameServerBean stores its ids as longs and its names as Strings, and getTitle joins
 * the area, group and server names into one dash-separated label, using str to turn null or empty
 * names into "". Because the classes are declared inside an interface, they are implicitly public
 * and static, so either one can be created on its own.
 */
package com.ixtevo.ff.data.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface GameServerBeans {

    /**
     * Serializable, so a chosen server can be put into an Intent or Bundle.
     */
    public class GameServerBean implements Serializable {

        @Expose
        @SerializedName("Fgamename")
        private String Fgamename;
        /**
         * The ids are longs, so a missing key leaves them at 0, and a value that is not a number
         * fails the parse.
         */
        @Expose
        @SerializedName("Fserverid")
        private long Fserverid;
        @Expose
        @SerializedName("Fgameid")
        private long Fgameid;
        @Expose
        @SerializedName("Fgroupname")
        private String Fgroupname;
        @Expose
        @SerializedName("Fareaid")
        private long Fareaid;
        @Expose
        @SerializedName("Fservername")
        private String Fservername;
        @Expose
        @SerializedName("Fareaname")
        private String Fareaname;
        @Expose
        @SerializedName("Ftime")
        private String Ftime;
        /**
         * Ftype is an int and keeps the raw value from the response.
         */
        @Expose
        @SerializedName("Ftype")
        private int Ftype;
        @Expose
        @SerializedName("Fgroupid")
        private long Fgroupid;

        /**
         * TextUtils.isEmpty treats null as empty, so both null and "" come back as "".
         * String.format then prints nothing for such a name instead of the word "null".
         */
        private String str(String s) {
            return TextUtils.isEmpty(s) ? "" : s;
        }

        /**
         * @return The Fgamename
         */
        public String getFgamename() {
            return Fgamename;
        }

        /**
         * @return The Fserverid
         */
        public long getFserverid() {
            return Fserverid;
        }

        /**
         * @return The Fgameid
         */
        public long getFgameid() {
            return Fgameid;
        }

        /**
         * @return The Fgroupname
         */
        public String getFgroupname() {
            return Fgroupname;
        }

        /**
         * @return The Fareaid
         */
        public long getFareaid() {
            return Fareaid;
        }

        /**
         * @return The Fservername
         */
        public String getFservername() {
            return Fservername;
        }

        /**
         * @return The Fareaname
         */
        public String getFareaname() {
            return Fareaname;
        }

        /**
         * @return The Ftime
         */
        public String getFtime() {
            return Ftime;
        }

        /**
         * @return The Ftype
         */
        public int getFtype() {
            return Ftype;
        }

        /**
         * @return The Fgroupid
         */
        public long getFgroupid() {
            return Fgroupid;
        }

        /**
         * Builds a label such as "East-G2-S1" when a group name is present, or "East-S1" when it
         * is null or empty. An empty area still leaves a leading dash, so area "" with server "S1"
         * gives "-S1".
         */
        public String getTitle() {
            // The check reads the raw Fgroupname, so an empty string is treated the same as a
            // missing group and the shorter two-part format is used.
            return TextUtils.isEmpty(Fgroupname)
                    ?String.format("%s-%s", str(Fareaname), str(Fservername))
                    :String.format("%s-%s-%s", str(Fareaname), str(Fgroupname), str(Fservername));
        }

        /**
         * @param Fgamename The Fgamename
         */
        public void setFgamename(String Fgamename) {
            this.Fgamename = Fgamename;
        }

        /**
         * @param Fserverid The Fserverid
         */
        public void setFserverid(long Fserverid) {
            this.Fserverid = Fserverid;
        }

        /**
         * @param Fgameid The Fgameid
         */
        public void setFgameid(long Fgameid) {
            this.Fgameid = Fgameid;
        }

        /**
         * @param Fgroupname The Fgroupname
         */
        public void setFgroupname(String Fgroupname) {
            this.Fgroupname = Fgroupname;
        }

        /**
         * @param Fareaid The Fareaid
         */
        public void setFareaid(long Fareaid) {
            this.Fareaid = Fareaid;
        }

        /**
         * @param Fservername The Fservername
         */
        public void setFservername(String Fservername) {
            this.Fservername = Fservername;
        }

        /**
         * @param Fareaname The Fareaname
         */
        public void setFareaname(String Fareaname) {
            this.Fareaname = Fareaname;
        }

        /**
         * @param Ftime The Ftime
         */
        public void setFtime(String Ftime) {
            this.Ftime = Ftime;
        }

        /**
         * @param Ftype The Ftype
         */
        public void setFtype(int Ftype) {
            this.Ftype = Ftype;
        }

        /**
         * @param Fgroupid The Fgroupid
         */
        public void setFgroupid(long Fgroupid) {
            this.Fgroupid = Fgroupid;
        }

    }

    public class Response extends ResponseBeans.BaseResponse {
        /**
         * The list starts empty, so it is never null unless the JSON has "data": null or setData
         * is given null.
         */
        @Expose
        @SerializedName("data")
        private List<GameServerBean> data = new ArrayList<GameServerBean>();

        /**
         *
         * @return
         *     The data
         */
        public List<GameServerBean> getData() {
            // Returns the stored list itself, without a copy, so changes made by the caller show
            // up in this response.
            return data;
        }

        /**
         *
         * @param data
         *     The data
         */
        public void setData(List<GameServerBean> data) {
            this.data = data;
        }

    }
}
