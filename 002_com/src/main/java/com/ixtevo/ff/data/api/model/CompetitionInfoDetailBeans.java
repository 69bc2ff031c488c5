/*
 * Gson models of the match detail reply. Response wraps Data, which holds the match Info, the
 * award ranks, users, a need_update flag, the sign-up form fields and share data. Character, Area
 * and DynamicField are Serializable. DynamicField is the only one with a setter, and setValue
 * stores what the user enters into a sign-up field over the value the reply sent.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /match/match-detail, and the characters and areas a sign-up picks from.
 */
public class CompetitionInfoDetailBeans {

    public static class Response extends GenericsBeans.BaseResponse<Data> {
    }

    public static class Data {

        @Expose
        @SerializedName("info")
        private Info info;

        @Expose
        @SerializedName("award")
        private List<Award> award;

        @Expose
        @SerializedName("user")
        private List<UserBean> user;

        /**
         * need_update stays the int the reply sends; reading it as a yes or no is left to the
         * caller.
         */
        @Expose
        @SerializedName("need_update")
        private int needUpdate;

        /**
         * Declared as ArrayList rather than List, so callers receive the concrete list type.
         */
        @Expose
        @SerializedName("dynamic_fields")
        private ArrayList<DynamicField> dynamicFields;

        @Expose
        @SerializedName("share")
        private ShareModel shareModel;

        public Info getInfo() {
            return info;
        }

        public List<Award> getAward() {
            return award;
        }

        public List<UserBean> getUser() {
            return user;
        }

        public int getNeedUpdate() {
            return needUpdate;
        }

        public ArrayList<DynamicField> getDynamicFields() {
            return dynamicFields;
        }

        public ShareModel getShareModel() {
            return shareModel;
        }
    }

    /**
     * The match: Ftype 1 is a team match.
     */
    public static class Info {

        @Expose
        @SerializedName("Fmatchid")
        private long fmatchid;

        @Expose
        @SerializedName("Fgameid")
        private long fgameid;

        /**
         * Ftime is kept as the server's text and is not parsed into a date here.
         */
        @Expose
        @SerializedName("Ftime")
        private String ftime;

        @Expose
        @SerializedName("Ftype")
        private int ftype;

        /**
         * An Integer rather than an int, so a reply without Fjoinedcount leaves it null. Callers
         * must check for null before using it as a number.
         */
        @Expose
        @SerializedName("Fjoinedcount")
        private Integer fjoinedcount;

        /**
         * has_collect arrives as an int, not a boolean.
         */
        @Expose
        @SerializedName("has_collect")
        private int hasCollect;

        @Expose
        @SerializedName("detail_url")
        private String detailUrl;

        @Expose
        @SerializedName("rank_url")
        private String rankUrl;

        public long getFmatchid() {
            return fmatchid;
        }

        public long getFgameid() {
            return fgameid;
        }

        public String getFtime() {
            return ftime;
        }

        public int getFtype() {
            return ftype;
        }

        public Integer getFjoinedcount() {
            return fjoinedcount;
        }

        public int getHasCollect() {
            return hasCollect;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getRankUrl() {
            return rankUrl;
        }
    }

    public static class Award {

        @Expose
        @SerializedName("rank")
        private int rank;

        /**
         * The award is kept as text, so a value that is not a number still reads.
         */
        @Expose
        @SerializedName("award_value")
        private String awardValue;

        public int getRank() {
            return rank;
        }

        public String getAwardValue() {
            return awardValue;
        }
    }

    /**
     * A game character the user can sign up with.
     */
    public static class Character implements Serializable {

        /**
         * Character ids are long while Area ids are int, following what each reply sends.
         */
        @Expose
        @SerializedName("id")
        private long id;

        @Expose
        @SerializedName("game_account")
        private String gameAccount;

        @Expose
        @SerializedName("show_msg")
        private String showMsg;

        public long getId() {
            return id;
        }

        public String getGameAccount() {
            return gameAccount;
        }

        public String getShowMsg() {
            return showMsg;
        }
    }

    public static class Area implements Serializable {

        @Expose
        @SerializedName("id")
        private int id;

        @Expose
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A sign-up form field the match asks for; the user fills its value.
     */
    public static class DynamicField implements Serializable {

        @Expose
        @SerializedName("key")
        private String key;

        @Expose
        @SerializedName("title")
        private String title;

        /**
         * After setValue, the object holds the user's answer instead of the value from the reply.
         */
        @Expose
        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
