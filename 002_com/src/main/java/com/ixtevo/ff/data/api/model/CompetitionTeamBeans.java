/*
 * Gson models for a paged list of records. Response carries one Data under the key data, Data
 * carries a list of Row under the key rows, and each Row holds scalar fields plus a nested Match
 * and an owner of type TeamLeaderUserBean. Response and Data override getters from the paged base
 * types in ResponseBeans with narrower return types, so code working through the base types gets
 * these concrete rows. Every field is a boxed type or an object, so a key missing from the JSON
 * leaves it null rather than zero. All classes are plain holders whose getters and setters read
 * and write fields with no checks.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer holder with no members of its own that only groups the nested models. The nested classes
 * are inner (non-static), so building one with new needs an enclosing CompetitionTeamBeans
 * instance.
 */
public class CompetitionTeamBeans {

    /**
     * Paged reply whose payload is one Data object read from the JSON key data.
     */
    public class Response extends ResponseBeans.PagedResponse {

        @Expose
        @SerializedName("data")
        private Data data;

        /**
         * Overrides the base accessor with the narrower Data return type, and returns null if the
         * reply had no data key.
         */
        @Override
        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    /**
     * Page payload that adds the typed row list to PagedData.
     */
    public class Data extends ResponseBeans.PagedData {

        /**
         * Filled from the JSON key rows; the initializer gives an empty list to instances built
         * with new.
         */
        @Expose
        @SerializedName("rows")
        private List<Row> rows = new ArrayList<>();

        /**
         * Narrows the base return type to List<Row> and returns the live list, so changes made by
         * callers show up in this Data.
         */
        @Override
        public List<Row> getRows() {
            return rows;
        }

        /**
         * Stores the given list reference as is; null is accepted.
         */
        public void setRows(List<Row> rows) {
            this.rows = rows;
        }
    }

    /**
     * One record of the list, in which ids are Long and counts and codes are Integer, each null
     * when its key is absent.
     */
    public class Row {

        @Expose
        @SerializedName("Fareaid")
        private Long Fareaid;

        @Expose
        @SerializedName("Fcontact")
        private String Fcontact;

        /**
         * Time values such as Fcreatetime and Ftime are kept as raw strings, with no parsing or
         * format check here.
         */
        @Expose
        @SerializedName("Fcreatetime")
        private String Fcreatetime;

        @Expose
        @SerializedName("Ffightteamid")
        private Long Ffightteamid;

        @Expose
        @SerializedName("Fgameid")
        private Long Fgameid;

        @Expose
        @SerializedName("Fgamesid")
        private Long Fgamesid;

        @Expose
        @SerializedName("Fgroupid")
        private Long Fgroupid;

        @Expose
        @SerializedName("Finfo")
        private String Finfo;

        /**
         * Fjoinedcount and Fmaxuser are separate Integer values; nothing here ties one to the
         * other or bounds them.
         */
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
        @SerializedName("Fmaxuser")
        private Integer Fmaxuser;

        @Expose
        @SerializedName("Fname")
        private String Fname;

        @Expose
        @SerializedName("Fnetbarid")
        private Long Fnetbarid;

        @Expose
        @SerializedName("Fownerid")
        private Long Fownerid;

        @Expose
        @SerializedName("Fserverid")
        private Long Fserverid;

        @Expose
        @SerializedName("Fstatus")
        private Integer Fstatus;

        @Expose
        @SerializedName("Ftime")
        private String Ftime;

        /**
         * is_owner and join_status arrive as integer codes, not booleans, and nothing in this
         * class interprets them.
         */
        @Expose
        @SerializedName("is_owner")
        private Integer isOwner;

        @Expose
        @SerializedName("join_status")
        private Integer joinStatus;

        /**
         * Nested object read from the key match, of which only Ftitle is mapped.
         */
        @Expose
        @SerializedName("match")
        private Match match;

        /**
         * Nested object read from the key owner and parsed as TeamLeaderUserBean, so both the
         * UserBean fields and the extra keys declared there are filled.
         */
        @Expose
        @SerializedName("owner")
        private TeamLeaderUserBean owner;


        /**
         * Getters return stored values directly, so a boxed result may be null and unboxing it
         * without a check throws NullPointerException.
         */
        public Long getFareaid() {
            return Fareaid;
        }

        public String getFcontact() {
            return Fcontact;
        }

        public String getFcreatetime() {
            return Fcreatetime;
        }

        public Long getFfightteamid() {
            return Ffightteamid;
        }

        public Long getFgameid() {
            return Fgameid;
        }

        public Long getFgamesid() {
            return Fgamesid;
        }

        public Long getFgroupid() {
            return Fgroupid;
        }

        public String getFinfo() {
            return Finfo;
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

        public Integer getFmaxuser() {
            return Fmaxuser;
        }

        public String getFname() {
            return Fname;
        }

        public Long getFnetbarid() {
            return Fnetbarid;
        }

        public Long getFownerid() {
            return Fownerid;
        }

        public Long getFserverid() {
            return Fserverid;
        }

        public Integer getFstatus() {
            return Fstatus;
        }

        public String getFtime() {
            return Ftime;
        }

        public Integer getIsOwner() {
            return isOwner;
        }

        public Integer getJoinStatus() {
            return joinStatus;
        }

        public Match getMatch() {
            return match;
        }

        public TeamLeaderUserBean getOwner() {
            return owner;
        }

        /**
         * Setters assign without validation; passing null clears a value.
         */
        public void setFareaid(Long fareaid) {
            Fareaid = fareaid;
        }

        public void setFcontact(String fcontact) {
            Fcontact = fcontact;
        }

        public void setFcreatetime(String fcreatetime) {
            Fcreatetime = fcreatetime;
        }

        public void setFfightteamid(Long ffightteamid) {
            Ffightteamid = ffightteamid;
        }

        public void setFgameid(Long fgameid) {
            Fgameid = fgameid;
        }

        public void setFgamesid(Long fgamesid) {
            Fgamesid = fgamesid;
        }

        public void setFgroupid(Long fgroupid) {
            Fgroupid = fgroupid;
        }

        public void setFinfo(String finfo) {
            Finfo = finfo;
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

        public void setFmaxuser(Integer fmaxuser) {
            Fmaxuser = fmaxuser;
        }

        public void setFname(String fname) {
            Fname = fname;
        }

        public void setFnetbarid(Long fnetbarid) {
            Fnetbarid = fnetbarid;
        }

        public void setFownerid(Long fownerid) {
            Fownerid = fownerid;
        }

        public void setFserverid(Long fserverid) {
            Fserverid = fserverid;
        }

        public void setFstatus(Integer fstatus) {
            Fstatus = fstatus;
        }

        public void setFtime(String ftime) {
            Ftime = ftime;
        }

        public void setIsOwner(Integer isOwner) {
            this.isOwner = isOwner;
        }

        public void setJoinStatus(Integer joinStatus) {
            this.joinStatus = joinStatus;
        }

        public void setMatch(Match match) {
            this.match = match;
        }

        public void setOwner(TeamLeaderUserBean owner) {
            this.owner = owner;
        }
    }

    /**
     * Holds the single key Ftitle from the nested match object; Gson ignores any other keys in it.
     */
    public class Match {

        @Expose
        @SerializedName("Ftitle")
        private String Ftitle;

        public String getFtitle() {
            return Ftitle;
        }

        public void setFtitle(String ftitle) {
            Ftitle = ftitle;
        }
    }

    /**
     * Owner details: everything UserBean maps plus extra keys such as Fjointime, Fteamrole and
     * Fuserstatus.
     */
    public class TeamLeaderUserBean extends UserBean {

        /**
         * Ffightteamid, Fgamesid and Fmatchid are Integer here, while Row maps the same keys as
         * Long, so copying between the two needs an explicit conversion.
         */
        @Expose
        @SerializedName("Ffightteamid")
        private Integer Ffightteamid;

        @Expose
        @SerializedName("Fgamesid")
        private Integer Fgamesid;

        @Expose
        @SerializedName("Fid")
        private Integer Fid;

        @Expose
        @SerializedName("Fjointime")
        private String Fjointime;

        @Expose
        @SerializedName("Fmatchid")
        private Integer Fmatchid;

        @Expose
        @SerializedName("Fstatus")
        private Integer Fstatus;

        @Expose
        @SerializedName("Fteamrole")
        private String Fteamrole;

        @Expose
        @SerializedName("Ftime")
        private String Ftime;

        /**
         * Fuserability is kept as a plain string with no parsing.
         */
        @Expose
        @SerializedName("Fuserability")
        private String Fuserability;

        @Expose
        @SerializedName("Fusername")
        private String Fusername;

        @Expose
        @SerializedName("Fuserstatus")
        private Integer Fuserstatus;

        /**
         * The getters and setters below hold no logic and return or assign the boxed fields
         * directly.
         */
        public Integer getFfightteamid() {
            return Ffightteamid;
        }

        public Integer getFgamesid() {
            return Fgamesid;
        }

        public Integer getFid() {
            return Fid;
        }

        public String getFjointime() {
            return Fjointime;
        }

        public Integer getFmatchid() {
            return Fmatchid;
        }

        public Integer getFstatus() {
            return Fstatus;
        }

        public String getFteamrole() {
            return Fteamrole;
        }

        public String getFtime() {
            return Ftime;
        }

        public String getFuserability() {
            return Fuserability;
        }

        public String getFusername() {
            return Fusername;
        }

        public Integer getFuserstatus() {
            return Fuserstatus;
        }

        public void setFfightteamid(Integer ffightteamid) {
            Ffightteamid = ffightteamid;
        }

        public void setFgamesid(Integer fgamesid) {
            Fgamesid = fgamesid;
        }

        public void setFid(Integer fid) {
            Fid = fid;
        }

        public void setFjointime(String fjointime) {
            Fjointime = fjointime;
        }

        public void setFmatchid(Integer fmatchid) {
            Fmatchid = fmatchid;
        }

        public void setFstatus(Integer fstatus) {
            Fstatus = fstatus;
        }

        public void setFteamrole(String fteamrole) {
            Fteamrole = fteamrole;
        }

        public void setFtime(String ftime) {
            Ftime = ftime;
        }

        public void setFuserability(String fuserability) {
            Fuserability = fuserability;
        }

        public void setFusername(String fusername) {
            Fusername = fusername;
        }

        public void setFuserstatus(Integer fuserstatus) {
            Fuserstatus = fuserstatus;
        }
    }
}
