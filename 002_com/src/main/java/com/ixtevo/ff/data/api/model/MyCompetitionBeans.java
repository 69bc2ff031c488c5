/*
 * Gson model for a paged list of the user's competitions. Response wraps a Data page under the
 * "data" key, and Data holds the "rows" array as Row objects. Data and Response extend the paged
 * base types in ResponseBeans and override their accessors so that they return the concrete Data
 * and Row types. All three are non-static inner classes, so Java code that builds one with new
 * needs an enclosing MyCompetitionBeans instance.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyCompetitionBeans {

    /**
     * One page of results. The paging fields come from ResponseBeans.PagedData, and this class
     * declares only the row list.
     */
    public class Data extends ResponseBeans.PagedData {

        /**
         * Starts as an empty list, so a Data built in code never returns null rows. When Gson
         * reads a payload that has a "rows" key, it replaces this list with the parsed one.
         */
        @Expose
        @SerializedName("rows")
        private List<Row> rows = new ArrayList<>();

        /**
         * Returns the stored list itself, typed as Row, so adding or removing through it changes
         * this page.
         */
        @Override
        public List<Row> getRows() {
            return rows;
        }

        /**
         * Accepts null, and getRows then returns null.
         */
        public void setRows(List<Row> rows) {
            this.rows = rows;
        }
    }

    /**
     * One competition entry. Field names follow the JSON keys, except FprocessDesc and
     * FprocessStatus, which map the keys Fprocess_desc and Fprocess_status. Every field is a boxed
     * or String type, so a key missing from the JSON leaves it null rather than zero.
     */
    public class Row {

        /**
         * Fendtime, Fstarttime and Ftime are kept as the raw strings from the server, and nothing
         * here parses them.
         */
        @Expose
        @SerializedName("Fendtime")
        private String Fendtime;

        @Expose
        @SerializedName("Fgameid")
        private Long Fgameid;

        @Expose
        @SerializedName("Fjoinedcount")
        private Integer Fjoinedcount;

        @Expose
        @SerializedName("Flogo")
        private String Flogo;

        @Expose
        @SerializedName("Fmatchid")
        private Long Fmatchid;

        @Expose
        @SerializedName("Fprocess_desc")
        private String FprocessDesc;

        /**
         * Nullable Integer, so unboxing it into an int when the key was absent throws
         * NullPointerException.
         */
        @Expose
        @SerializedName("Fprocess_status")
        private Integer FprocessStatus;

        @Expose
        @SerializedName("Fstarttime")
        private String Fstarttime;

        @Expose
        @SerializedName("Fstyle")
        private Integer Fstyle;

        @Expose
        @SerializedName("Fteamusermax")
        private Integer Fteamusermax;

        @Expose
        @SerializedName("Ftime")
        private String Ftime;

        @Expose
        @SerializedName("Ftitle")
        private String Ftitle;

        @Expose
        @SerializedName("Ftype")
        private Integer Ftype;

        public String getFendtime() {
            return Fendtime;
        }

        public Long getFgameid() {
            return Fgameid;
        }

        public Integer getFjoinedcount() {
            return Fjoinedcount;
        }

        public String getFlogo() {
            return Flogo;
        }

        public Long getFmatchid() {
            return Fmatchid;
        }

        public String getFprocessDesc() {
            return FprocessDesc;
        }

        public Integer getFprocessStatus() {
            return FprocessStatus;
        }

        public String getFstarttime() {
            return Fstarttime;
        }

        public Integer getFstyle() {
            return Fstyle;
        }

        public Integer getFteamusermax() {
            return Fteamusermax;
        }

        public String getFtime() {
            return Ftime;
        }

        public String getFtitle() {
            return Ftitle;
        }

        public Integer getFtype() {
            return Ftype;
        }

        public void setFendtime(String fendtime) {
            Fendtime = fendtime;
        }

        public void setFgameid(Long fgameid) {
            Fgameid = fgameid;
        }

        public void setFjoinedcount(Integer fjoinedcount) {
            Fjoinedcount = fjoinedcount;
        }

        public void setFlogo(String flogo) {
            Flogo = flogo;
        }

        public void setFmatchid(Long fmatchid) {
            Fmatchid = fmatchid;
        }

        public void setFprocessDesc(String fprocessDesc) {
            FprocessDesc = fprocessDesc;
        }

        public void setFprocessStatus(Integer fprocessStatus) {
            FprocessStatus = fprocessStatus;
        }

        public void setFstarttime(String fstarttime) {
            Fstarttime = fstarttime;
        }

        public void setFstyle(Integer fstyle) {
            Fstyle = fstyle;
        }

        public void setFteamusermax(Integer fteamusermax) {
            Fteamusermax = fteamusermax;
        }

        public void setFtime(String ftime) {
            Ftime = ftime;
        }

        public void setFtitle(String ftitle) {
            Ftitle = ftitle;
        }

        public void setFtype(Integer ftype) {
            Ftype = ftype;
        }

    }

    /**
     * Top-level reply. Fields other than data come from ResponseBeans.PagedResponse.
     */
    public class Response extends ResponseBeans.PagedResponse {

        @Expose
        @SerializedName("data")
        private Data data;

        /**
         * Overrides the base accessor with the concrete Data type. It is null when the reply had
         * no data key.
         */
        @Override
        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }
}
