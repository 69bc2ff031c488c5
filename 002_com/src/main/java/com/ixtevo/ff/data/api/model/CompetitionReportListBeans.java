/*
 * Gson models for a paged list of report rows, sent together with a list of categories. Response
 * reads "data" into PagedData, which extends the generic paged base with Row as its element type
 * and adds the category list. getData hands that object back typed as the base
 * ResponseBeans.PagedData, so shared paging code can use it. Row is Serializable, so a single
 * report can be put into an Intent or a Bundle. Most Row fields are Strings, so each value is kept
 * as text exactly as it arrives.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompetitionReportListBeans {

    /**
     * The generic base supplies the paging fields and the list of Rows, and this class adds only
     * the categories. It is an inner class, not a static one, so each instance belongs to an
     * enclosing CompetitionReportListBeans.
     */
    public class PagedData extends GenericsBeans.PagedData<Row> {

        /**
         * The category list starts empty, so it is not null unless setCategory is given null.
         */
        @Expose
        @SerializedName("category")
        private List<Classification> category = new ArrayList<Classification>();

        public List<Classification> getCategory() {
            return category;
        }

        public void setCategory(List<Classification> category) {
            this.category = category;
        }

    }

    /**
     * Unlike PagedData, this class is static, so it can be created without an enclosing
     * CompetitionReportListBeans instance.
     */
    public static class Response extends ResponseBeans.PagedResponse {

        /**
         * This package-private field has no setter, so it is filled only by deserialization or by
         * code in the same package.
         */
        @Expose
        @SerializedName("data")
        CompetitionReportListBeans.PagedData data;

        /**
         * The declared return type is widened to the base PagedData. A caller that needs
         * getCategory must cast the result to CompetitionReportListBeans.PagedData, and gets null
         * when "data" was absent.
         */
        @Override
        public ResponseBeans.PagedData getData() {
            return data;
        }
    }

    /**
     * JSON POJO的反序列化代码
     */
    public static class Row implements Serializable {

        /**
         * This field reads the "Fviewcount_text" key, so it holds the count as display text rather
         * than as a number.
         */
        @Expose
        @SerializedName("Fviewcount_text")
        private String Fviewcount;
        /**
         * Fgameid is a String, so Gson also accepts a JSON number here and keeps its digits as
         * text.
         */
        @Expose
        @SerializedName("Fgameid")
        private String Fgameid;
        @Expose
        @SerializedName("url")
        private String url;
        @Expose
        @SerializedName("Ftime")
        private String Ftime;
        @Expose
        @SerializedName("Ftags")
        private String Ftags;
        /**
         * This is the only numeric field in Row. A missing key leaves it at 0, and a value that is
         * not a number fails the parse.
         */
        @Expose
        @SerializedName("Freportid")
        private long Freportid;
        @Expose
        @SerializedName("Fauthor")
        private String Fauthor;
        /**
         * The status arrives as a String and is never compared or checked in this class.
         */
        @Expose
        @SerializedName("Fstatus")
        private String Fstatus;
        /**
         * The background colour for the tag name is stored as a raw string, separately from
         * Ftagname, and is never parsed here.
         */
        @Expose
        @SerializedName("Ftagnamebgcolor")
        private String Ftagnamebgcolor;
        /**
         * Like Fviewcount, this field reads a "_text" key and so holds the comment count as text.
         */
        @Expose
        @SerializedName("Fcommentcount_text")
        private String Fcommentcount;
        @Expose
        @SerializedName("Fsubtitle")
        private String Fsubtitle;
        @Expose
        @SerializedName("Ftype")
        private String Ftype;
        @Expose
        @SerializedName("Flogo")
        private String Flogo;
        @Expose
        @SerializedName("Ftagname")
        private String Ftagname;
        /**
         * Ftime, Freporttime and Fupdatetime are three separate time strings. None of them is
         * parsed or compared here.
         */
        @Expose
        @SerializedName("Freporttime")
        private String Freporttime;
        @Expose
        @SerializedName("Ftitle")
        private String Ftitle;
        @Expose
        @SerializedName("Fmatchid")
        private String Fmatchid;

        /**
         * Fupdatetime has getters and setters like the other fields and stays null when the key is
         * absent.
         */
        @Expose
        @SerializedName("Fupdatetime")
        private String Fupdatetime;

        /**
         * Share data arrives as a nested ShareModel object, and the field stays null when the row
         * has no "share" key.
         */
        @Expose
        @SerializedName("share")
        private ShareModel share;

        /**
         * @return The Fviewcount
         */
        public String getFviewcount() {
            return Fviewcount;
        }

        /**
         * @param Fviewcount The Fviewcount_text
         */
        public void setFviewcount(String Fviewcount) {
            this.Fviewcount = Fviewcount;
        }

        /**
         * @return The Fgameid
         */
        public String getFgameid() {
            return Fgameid;
        }

        /**
         * @param Fgameid The Fgameid
         */
        public void setFgameid(String Fgameid) {
            this.Fgameid = Fgameid;
        }

        /**
         * @return The url
         */
        public String getUrl() {
            return url;
        }

        /**
         * @param url The url
         */
        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * @return The Ftime
         */
        public String getFtime() {
            return Ftime;
        }

        /**
         * @param Ftime The Ftime
         */
        public void setFtime(String Ftime) {
            this.Ftime = Ftime;
        }

        /**
         * @return The Ftags
         */
        public String getFtags() {
            return Ftags;
        }

        /**
         * @param Ftags The Ftags
         */
        public void setFtags(String Ftags) {
            this.Ftags = Ftags;
        }

        /**
         * @return The Freportid
         */
        public long getFreportid() {
            return Freportid;
        }

        /**
         * @param Freportid The Freportid
         */
        public void setFreportid(long Freportid) {
            this.Freportid = Freportid;
        }

        /**
         * @return The Fauthor
         */
        public String getFauthor() {
            return Fauthor;
        }

        /**
         * @param Fauthor The Fauthor
         */
        public void setFauthor(String Fauthor) {
            this.Fauthor = Fauthor;
        }

        /**
         * @return The Fstatus
         */
        public String getFstatus() {
            return Fstatus;
        }

        /**
         * @param Fstatus The Fstatus
         */
        public void setFstatus(String Fstatus) {
            this.Fstatus = Fstatus;
        }

        /**
         * @return The Ftagnamebgcolor
         */
        public String getFtagnamebgcolor() {
            return Ftagnamebgcolor;
        }

        /**
         * @param Ftagnamebgcolor The Ftagnamebgcolor
         */
        public void setFtagnamebgcolor(String Ftagnamebgcolor) {
            this.Ftagnamebgcolor = Ftagnamebgcolor;
        }

        /**
         * @return The Fcommentcount
         */
        public String getFcommentcount() {
            return Fcommentcount;
        }

        /**
         * @param Fcommentcount The Fcommentcount_text
         */
        public void setFcommentcount(String Fcommentcount) {
            this.Fcommentcount = Fcommentcount;
        }

        /**
         * @return The Fsubtitle
         */
        public String getFsubtitle() {
            return Fsubtitle;
        }

        /**
         * @param Fsubtitle The Fsubtitle
         */
        public void setFsubtitle(String Fsubtitle) {
            this.Fsubtitle = Fsubtitle;
        }

        /**
         * @return The Ftype
         */
        public String getFtype() {
            return Ftype;
        }

        /**
         * @param Ftype The Ftype
         */
        public void setFtype(String Ftype) {
            this.Ftype = Ftype;
        }

        /**
         * @return The Flogo
         */
        public String getFlogo() {
            return Flogo;
        }

        /**
         * @param Flogo The Flogo
         */
        public void setFlogo(String Flogo) {
            this.Flogo = Flogo;
        }

        /**
         * @return The Ftagname
         */
        public String getFtagname() {
            return Ftagname;
        }

        /**
         * @param Ftagname The Ftagname
         */
        public void setFtagname(String Ftagname) {
            this.Ftagname = Ftagname;
        }

        /**
         * @return The Freporttime
         */
        public String getFreporttime() {
            return Freporttime;
        }

        /**
         * @param Freporttime The Freporttime
         */
        public void setFreporttime(String Freporttime) {
            this.Freporttime = Freporttime;
        }

        /**
         * Returns the raw update-time string, which is null when the row did not include the key.
         */
        public String getFupdatetime() {
            return Fupdatetime;
        }

        public void setFupdatetime(String Fupdatetime) {
            this.Fupdatetime = Fupdatetime;
        }

        /**
         * @return The Ftitle
         */
        public String getFtitle() {
            return Ftitle;
        }

        /**
         * @param Ftitle The Ftitle
         */
        public void setFtitle(String Ftitle) {
            this.Ftitle = Ftitle;
        }

        /**
         * @return The Fmatchid
         */
        public String getFmatchid() {
            return Fmatchid;
        }

        /**
         * @param Fmatchid The Fmatchid
         */
        public void setFmatchid(String Fmatchid) {
            this.Fmatchid = Fmatchid;
        }

        /**
         * Can return null, so a caller must check before building a share from it.
         */
        public ShareModel getShare() {
            return share;
        }

        public void setShare(ShareModel share) {
            this.share = share;
        }
    }
}
