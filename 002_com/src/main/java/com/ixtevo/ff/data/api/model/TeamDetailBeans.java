/*
 * Models the detail reply for one fight team: Response wraps the "data" object, and Data holds the
 * team's own F-prefixed columns plus the viewer's join status, a nested Match, a nested Netbar and
 * the member list. Gson fills the nested objects from the "match" and "netbar" keys and reads each
 * list element as a TeamMemberBean. Every field is bound to its JSON key by @SerializedName, and
 * the key strings, not the Java names, must match the server.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailBeans {
    /**
     * Response is a non-static inner class, like Data, Netbar and Match, so creating one in code
     * needs an enclosing TeamDetailBeans instance.
     */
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
         * Id fields are boxed Longs and counts are boxed Integers, so any key the server leaves
         * out reads back as null, and unboxing it (for example comparing getFownerid() with a long
         * user id via ==) throws NullPointerException.
         */
        @Expose
        @SerializedName("Fserverid")
        private Long Fserverid;
        /**
         * Ftime and Fcreatetime are kept as raw strings; no date parsing happens here, so callers
         * must parse them in whatever format the server sends.
         */
        @Expose
        @SerializedName("Ftime")
        private String Ftime;
        @Expose
        @SerializedName("Fgroupid")
        private Long Fgroupid;
        @Expose
        @SerializedName("Fnetbarid")
        private Long Fnetbarid;
        @Expose
        @SerializedName("Fcontact")
        private String Fcontact;
        /**
         * Fmaxuser and Fjoinedcount arrive as separate values, and this class keeps no rule
         * between them, so a joined/max display shows exactly what the server sent.
         */
        @Expose
        @SerializedName("Fmaxuser")
        private Integer Fmaxuser;
        /**
         * Data.Fgameid and Data.Fmatchid are Long while Match.Fgameid and Match.Fmatchid are
         * Integer; Long.equals(Integer) is always false, so compare such ids by numeric value, for
         * example with longValue(), not with equals.
         */
        @Expose
        @SerializedName("Fmatchid")
        private Long Fmatchid;
        @Expose
        @SerializedName("Flogo")
        private String Flogo;
        @Expose
        @SerializedName("Fstatus")
        private Integer Fstatus;
        @Expose
        @SerializedName("Fname")
        private String Fname;
        @Expose
        @SerializedName("Ffightteamid")
        private Long Ffightteamid;
        @Expose
        @SerializedName("Fareaid")
        private Long Fareaid;
        @Expose
        @SerializedName("Finfo")
        private String Finfo;
        @Expose
        @SerializedName("Fcreatetime")
        private String Fcreatetime;
        @Expose
        @SerializedName("Fgamesid")
        private Long Fgamesid;
        @Expose
        @SerializedName("Fgameid")
        private Long Fgameid;
        @Expose
        @SerializedName("Fownerid")
        private Long Fownerid;
        @Expose
        @SerializedName("Fjoinedcount")
        private Integer Fjoinedcount;

        /**
         * joinStatus uses a snake_case key, unlike the F-prefixed columns around it, and like them
         * it stays null when the reply omits it.
         */
        @Expose
        @SerializedName("join_status")
        private Integer joinStatus;
        /**
         * Match and Netbar are nested JSON objects; when "match" or "netbar" is missing or null
         * the getters return null, so guard before reading their fields.
         */
        @Expose
        @SerializedName("match")
        private Match match;
        @Expose
        @SerializedName("netbar")
        private Netbar netbar;

        /**
         * The list starts empty when Data is built by its constructor; setMembers stores the given
         * list itself rather than a copy, so later changes to that list show through getMembers.
         */
        @Expose
        @SerializedName("members")
        private List<TeamMemberBean> members = new ArrayList<>();

        @Expose
        @SerializedName("Fchatgroupid")
        private Long Fchatgroupid;

        public Long getFchatgroupid() {
            return Fchatgroupid;
        }

        /**
         * The parameter differs from the field only in case, and Java names are case-sensitive, so
         * the plain assignment sets the field without needing this.
         */
        public void setFchatgroupid(Long fchatgroupid) {
            Fchatgroupid = fchatgroupid;
        }

        public List<TeamMemberBean> getMembers() {
            return members;
        }

        public void setMembers(List<TeamMemberBean> members) {
            this.members = members;
        }

        public Long getFareaid() {
            return Fareaid;
        }

        public void setFareaid(Long fareaid) {
            Fareaid = fareaid;
        }

        public Long getFgroupid() {
            return Fgroupid;
        }

        public void setFgroupid(Long fgroupid) {
            Fgroupid = fgroupid;
        }

        public String getFname() {
            return Fname;
        }

        public void setFname(String fname) {
            Fname = fname;
        }

        public Long getFmatchid() {
            return Fmatchid;
        }

        public void setFmatchid(Long fmatchid) {
            Fmatchid = fmatchid;
        }

        public Long getFownerid() {
            return Fownerid;
        }

        public void setFownerid(Long fownerid) {
            Fownerid = fownerid;
        }

        public String getFinfo() {
            return Finfo;
        }

        public void setFinfo(String finfo) {
            Finfo = finfo;
        }

        public String getFlogo() {
            return Flogo;
        }

        public void setFlogo(String flogo) {
            Flogo = flogo;
        }

        public String getFcontact() {
            return Fcontact;
        }

        public void setFcontact(String fcontact) {
            Fcontact = fcontact;
        }

        public String getFcreatetime() {
            return Fcreatetime;
        }

        public void setFcreatetime(String fcreatetime) {
            Fcreatetime = fcreatetime;
        }

        public Integer getFmaxuser() {
            return Fmaxuser;
        }

        public void setFmaxuser(Integer fmaxuser) {
            Fmaxuser = fmaxuser;
        }

        public Integer getFjoinedcount() {
            return Fjoinedcount;
        }

        public void setFjoinedcount(Integer fjoinedcount) {
            Fjoinedcount = fjoinedcount;
        }

        public Long getFserverid() {
            return Fserverid;
        }

        public void setFserverid(Long fserverid) {
            Fserverid = fserverid;
        }

        public Long getFnetbarid() {
            return Fnetbarid;
        }

        public void setFnetbarid(Long fnetbarid) {
            Fnetbarid = fnetbarid;
        }

        public Long getFgamesid() {
            return Fgamesid;
        }

        public void setFgamesid(Long fgamesid) {
            Fgamesid = fgamesid;
        }

        public Long getFgameid() {
            return Fgameid;
        }

        public void setFgameid(Long fgameid) {
            Fgameid = fgameid;
        }

        public String getFtime() {
            return Ftime;
        }

        public void setFtime(String ftime) {
            Ftime = ftime;
        }

        public Long getFfightteamid() {
            return Ffightteamid;
        }

        public void setFfightteamid(Long ffightteamid) {
            Ffightteamid = ffightteamid;
        }

        public Integer getFstatus() {
            return Fstatus;
        }

        public void setFstatus(Integer fstatus) {
            Fstatus = fstatus;
        }

        public Integer getJoinStatus() {
            return joinStatus;
        }

        public void setJoinStatus(Integer joinStatus) {
            this.joinStatus = joinStatus;
        }

        public Netbar getNetbar() {
            return netbar;
        }

        public void setNetbar(Netbar netbar) {
            this.netbar = netbar;
        }

        public Match getMatch() {
            return match;
        }

        public void setMatch(Match match) {
            this.match = match;
        }
    }

    /**
     * Netbar holds three strings, Faddress, Fname and Flogo, read from the nested "netbar" object;
     * its Fname and Flogo share key names with Data but are separate values.
     */
    public class Netbar {
        @Expose
        @SerializedName("Faddress")
        private String Faddress;
        @Expose
        @SerializedName("Fname")
        private String Fname;
        @Expose
        @SerializedName("Flogo")
        private String Flogo;

        public String getFaddress() {
            return Faddress;
        }

        public void setFaddress(String faddress) {
            Faddress = faddress;
        }

        public String getFname() {
            return Fname;
        }

        public void setFname(String fname) {
            Fname = fname;
        }

        public String getFlogo() {
            return Flogo;
        }

        public void setFlogo(String flogo) {
            Flogo = flogo;
        }
    }

    /**
     * Match mirrors the nested "match" object; its Fjoinedcount and Ftime are its own values,
     * separate from the same-named fields of Data.
     */
    public class Match {
        @Expose
        @SerializedName("Fgameid")
        private Integer Fgameid;
        @Expose
        @SerializedName("Fmatchid")
        private Integer Fmatchid;
        @Expose
        @SerializedName("Fendtime")
        private String Fendtime;
        @Expose
        @SerializedName("Flogo")
        private String Flogo;
        @Expose
        @SerializedName("Ftitle")
        private String Ftitle;
        /**
         * Fstarttime, Fendtime and Ftime are raw strings, and no ordering between start and end is
         * enforced here.
         */
        @Expose
        @SerializedName("Fstarttime")
        private String Fstarttime;
        @Expose
        @SerializedName("Fstyle")
        private Integer Fstyle;
        @Expose
        @SerializedName("Fprocess_desc")
        private String FprocessDesc;
        @Expose
        @SerializedName("Fjoinedcount")
        private Integer Fjoinedcount;
        @Expose
        @SerializedName("Fprocess_status")
        private Integer FprocessStatus;
        /**
         * Fstyle, Ftype and FprocessStatus are boxed Integers whose meanings are not defined here;
         * a missing key yields null.
         */
        @Expose
        @SerializedName("Ftype")
        private Integer Ftype;
        @Expose
        @SerializedName("Fteamusermax")
        private Integer Fteamusermax;
        @Expose
        @SerializedName("Ftime")
        private String Ftime;


        public Integer getFgameid() {
            return Fgameid;
        }

        public void setFgameid(Integer fgameid) {
            Fgameid = fgameid;
        }

        public Integer getFmatchid() {
            return Fmatchid;
        }

        public void setFmatchid(Integer fmatchid) {
            Fmatchid = fmatchid;
        }

        public String getFendtime() {
            return Fendtime;
        }

        public void setFendtime(String fendtime) {
            Fendtime = fendtime;
        }

        public String getFlogo() {
            return Flogo;
        }

        public void setFlogo(String flogo) {
            Flogo = flogo;
        }

        public String getFtitle() {
            return Ftitle;
        }

        public void setFtitle(String ftitle) {
            Ftitle = ftitle;
        }

        public String getFstarttime() {
            return Fstarttime;
        }

        public void setFstarttime(String fstarttime) {
            Fstarttime = fstarttime;
        }

        public Integer getFstyle() {
            return Fstyle;
        }

        public void setFstyle(Integer fstyle) {
            Fstyle = fstyle;
        }

        public String getFprocessDesc() {
            return FprocessDesc;
        }

        public void setFprocessDesc(String fprocessDesc) {
            FprocessDesc = fprocessDesc;
        }

        public Integer getFjoinedcount() {
            return Fjoinedcount;
        }

        public void setFjoinedcount(Integer fjoinedcount) {
            Fjoinedcount = fjoinedcount;
        }

        public Integer getFprocessStatus() {
            return FprocessStatus;
        }

        public void setFprocessStatus(Integer fprocessStatus) {
            FprocessStatus = fprocessStatus;
        }

        public Integer getFtype() {
            return Ftype;
        }

        public void setFtype(Integer ftype) {
            Ftype = ftype;
        }

        public Integer getFteamusermax() {
            return Fteamusermax;
        }

        public void setFteamusermax(Integer fteamusermax) {
            Fteamusermax = fteamusermax;
        }

        public String getFtime() {
            return Ftime;
        }

        public void setFtime(String ftime) {
            Ftime = ftime;
        }
    }
}
