/*
 * Gson models for forum content: RaiderItem is one article or video card, CommentItem one comment
 * with nested CommentItem objects in rms, and PostItem the post a comment page or notification
 * refers to. CommentPageResponse wraps CommentPageData, which adds that post (JSON key "info") to
 * the generic paged comment data, and NotifyItem extends CommentItem with another comment and a
 * post. Several RaiderItem fields list alternate keys, so one class can read payloads that name
 * the same value differently.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface ForumBeans {
    /**
     * Serializable, so an item can go into a Bundle or Intent extra; at runtime its nested
     * ShareModel and Tag values must serialize as well.
     */
    class RaiderItem implements Serializable {
        /**
         * On reading, Gson accepts Freportid, id or raider_id for this field; if more than one
         * appears in the same object, the one read last wins. On writing, only the value name
         * Freportid is used.
         */
        @Expose
        @SerializedName(value = "Freportid", alternate = {"id","raider_id"})
        private long id;
        @Expose
        @SerializedName(value = "Flogo", alternate = {"cover","picture_min"})
        private String logo;
        @Expose
        @SerializedName(value = "Ftagname")
        private String Ftagname;
        @Expose
        @SerializedName(value = "Fauthor", alternate = { "nickname", "author" })
        private String author;
        /**
         * The date stays as the server's string; nothing in this class parses it or applies a time
         * zone.
         */
        @Expose
        @SerializedName(value = "Freporttime", alternate = { "add_time", "show_datetime" })
        private String showDatetime;
        @Expose
        @SerializedName(value = "Ftitle", alternate ="title")
        private String title;
        @Expose
        @SerializedName(value = "Fsubtitle", alternate = { "content", "sub_title" })
        private String subTitle;
        @Expose
        @SerializedName(value = "Ftags", alternate = "cate_html")
        private String Ftags;
        /**
         * View and comment counts arrive as display text under the _text keys, so they are Strings
         * and need parsing before any arithmetic.
         */
        @Expose
        @SerializedName(value = "Fviewcount_text", alternate = "view_count_text")
        private String viewCount;
        @Expose
        @SerializedName(value = "Fcommentcount_text", alternate = "comment_count_text")
        private String commentCount;
        /**
         * Matches the RaiderType constants below; an absent key leaves the default 0, which
         * matches neither TEXT nor VIDEO.
         */
        @Expose
        @SerializedName(value = "type")
        private int type; // 1: 纯文字  2: 视频
        @Expose
        @SerializedName(value = "duration")
        private String duration;
        @Expose
        @SerializedName(value = "url", alternate = "text_url")
        private String url;
        @Expose
        @SerializedName(value = "picture")
        private String picture;
        /**
         * Stored as a plain int; this class attaches no meaning to its values.
         */
        @Expose
        @SerializedName(value = "has_collect")
        private int hasCollect;
        @Expose
        @SerializedName(value = "Ftagnamebgcolor")
        private String Ftagnamebgcolor;
        @Expose
        @SerializedName(value = "status")
        private int status;
        @Expose
        @SerializedName(value = "status_html")
        private String statusHtml;
        @Expose
        @SerializedName(value = "share")
        private ShareModel share;
        /**
         * Held as a long; the setVideoSize(int) overload below writes this same field.
         */
        @Expose
        @SerializedName(value = "video_size")
        private long video_size;
        /**
         * When the key is present, Gson replaces the whole list; when it is absent, the empty list
         * from the constructor stays.
         */
        @Expose
        @SerializedName(value = "img")
        private List<String> imgs;

        @Expose
        @SerializedName(value = "tags")
        private List<Tag> tags;

        @Expose
        @SerializedName(value = "new_mark")
        private int newMark;

        @Expose
        @SerializedName(value = "user_id")
        private long user_id;

        /**
         * video_url and video_format are separate from url, which reads url or text_url.
         */
        @Expose
        @SerializedName(value = "video_url")
        private String videoUrl;

        @Expose
        @SerializedName(value = "video_format")
        private String videoFormat;

        @Expose
        @SerializedName(value = "from_user")
        private int fromUser;

        @Expose
        @SerializedName(value = "avatar")
        private String avatar;



        /**
         * Gson uses this no-argument constructor, so imgs and tags start as empty lists and their
         * getters return non-null unless the JSON holds null or a setter is passed null.
         */
        public RaiderItem() {
            imgs = new ArrayList<>();
            tags = new ArrayList<>();
        }

        public String getFtagname() {
            return Ftagname;
        }

        public void setFtagname(String ftagname) {
            Ftagname = ftagname;
        }

        public String getFtagnamebgcolor() {
            return Ftagnamebgcolor;
        }

        public void setFtagnamebgcolor(String ftagnamebgcolor) {
            Ftagnamebgcolor = ftagnamebgcolor;
        }

        /**
         * getVideo_size and getVideoSize read the same field, so the underscore pair and the
         * camel-case pair can be mixed.
         */
        public long getVideo_size() {
            return video_size;
        }

        public void setVideo_size(long video_size) {
            this.video_size = video_size;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * item.
         */
        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getViewCount() {
            return viewCount;
        }

        public void setViewCount(String viewCount) {
            this.viewCount = viewCount;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public ShareModel getShare() {
            return share;
        }

        public void setShare(ShareModel share) {
            this.share = share;
        }

        public String getFtags() {
            return Ftags;
        }

        public void setFtags(String ftags) {
            Ftags = ftags;
        }

        public List<Tag> getTags() {
            return tags;
        }

        public void setTags(List<Tag> tags) {
            this.tags = tags;
        }

        public String getShowDatetime() {
            return showDatetime;
        }

        public void setShowDatetime(String showDatetime) {
            this.showDatetime = showDatetime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getHasCollect() {
            return hasCollect;
        }

        public void setHasCollect(int hasCollect) {
            this.hasCollect = hasCollect;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusHtml() {
            return statusHtml;
        }

        public void setStatusHtml(String statusHtml) {
            this.statusHtml = statusHtml;
        }

        public int getNewMark() {
            return newMark;
        }

        public void setNewMark(int newMark) {
            this.newMark = newMark;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoFormat() {
            return videoFormat;
        }

        public void setVideoFormat(String videoFormat) {
            this.videoFormat = videoFormat;
        }

        public int getFromUser() {
            return fromUser;
        }

        public void setFromUser(int fromUser) {
            this.fromUser = fromUser;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }


        /**
         * Takes an int and widens it into the long field; sizes above Integer.MAX_VALUE have to go
         * through setVideo_size.
         */
        public void setVideoSize(int videoSize) {
            this.video_size = videoSize;
        }

        public long getVideoSize() {
            return video_size;
        }



        /**
         * Constants for the type field: TEXT is 1 and VIDEO is 2.
         */
        public interface RaiderType {
            int TEXT = 1;
            int VIDEO = 2;
        }

        /**
         * String constants for video handling; nothing in this class reads them.
         */
        public interface VideoType {
            String URL = "url";
            String M3U8 = "m3u8";
            String MP4 = "mp4";
        }

        /**
         * Equality uses only id, type, videoUrl, duration, picture, logo, title and subTitle;
         * counts, author, tags, share and every other field are ignored. For example, two items
         * with id 7, type 2 and the same media and text fields are equal even if one has viewCount
         * "10" and the other "12".
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing getClass rather than using instanceof means an instance of a subclass is
            // never equal to a plain RaiderItem.
            if (o == null || getClass() != o.getClass()) return false;

            RaiderItem that = (RaiderItem) o;

            if (id !=that.id) return false;
            if (type !=that.type) return false;
            // Each null-safe check treats two nulls as equal and a null against a non-null as
            // different.
            if (videoUrl != null ? !videoUrl.equals(that.videoUrl) : that.videoUrl != null) return false;
            if (duration != null ? !duration.equals(that.duration) : that.duration != null) return false;
            if (picture != null ? !picture.equals(that.picture) : that.picture != null) return false;
            if (logo != null ? !logo.equals(that.logo) : that.logo != null) return false;
            if (title != null ? !title.equals(that.title) : that.title != null) return false;
            return subTitle != null ? subTitle.equals(that.subTitle) : that.subTitle == null;

        }

        /**
         * Hashes exactly the fields equals compares, so equal items always share a hash. For id 5
         * and type 2 with all strings null: (int)(5 ^ 0) = 5, then 31 * 5 + 2 = 157, and each of
         * the six string steps multiplies by 31 and adds 0.
         */
        @Override
        public int hashCode() {
            // Folds the high 32 bits of the long id into the low ones before the int cast, the
            // same way Long.hashCode does.
            int result = (int) (id ^ (id >>> 32));
            result = 31 * result + type;
            result = 31 * result + (videoUrl != null ? videoUrl.hashCode() : 0);
            result = 31 * result + (duration != null ? duration.hashCode() : 0);
            result = 31 * result + (picture != null ? picture.hashCode() : 0);
            result = 31 * result + (logo != null ? logo.hashCode() : 0);
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
            return result;
        }
    }

    /**
     * rms holds nested CommentItem objects of the same type, so the structure nests as deep as the
     * JSON goes; with no equals override, two instances compare by identity.
     */
    class CommentItem implements Serializable {
        @Expose @SerializedName(value = "rid")
        private String rid;

        @Expose @SerializedName(value = "img")
        private String img;

        @Expose @SerializedName(value = "txt")
        private String txt;

        @Expose @SerializedName(value = "tnick")
        private String tnick;

        @Expose @SerializedName(value = "oid")
        private String oid;

        @Expose @SerializedName(value = "nick")
        private String nick;

        @Expose @SerializedName(value = "tid")
        private String tid;

        /**
         * Ids here mix types: tuid and uid are long, while rid, oid, tid and _id are strings; a
         * long stays 0 when its key is absent.
         */
        @Expose @SerializedName(value = "tuid")
        private long tuid;

        @Expose @SerializedName(value = "rtm")
        private String rtm;

        /**
         * rlv and vlv are raw ints; this class gives them no meaning.
         */
        @Expose @SerializedName(value = "rlv")
        private int rlv;

        @Expose @SerializedName(value = "ico")
        private String ico;

        @Expose @SerializedName(value = "vlv")
        private int vlv;

        @Expose @SerializedName(value = "uid")
        private long uid;

        @Expose @SerializedName(value = "_id")
        private String id;

        @Expose @SerializedName(value = "type")
        private int type;

        @Expose @SerializedName(value = "floor")
        private int floor;

        @Expose @SerializedName(value = "video")
        private String video;

        @Expose
        @SerializedName(value = "rms")
        private List<CommentItem> rms;

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getTnick() {
            return tnick;
        }

        public void setTnick(String tnick) {
            this.tnick = tnick;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public long getTuid() {
            return tuid;
        }

        public void setTuid(long tuid) {
            this.tuid = tuid;
        }

        public String getRtm() {
            return rtm;
        }

        public void setRtm(String rtm) {
            this.rtm = rtm;
        }

        public int getRlv(){
            return rlv;
        }

        public void setRlv(int rlv) {
            this.rlv = rlv;
        }

        public String getIco() {
            return ico;
        }

        public void setIco(String ico) {
            this.ico = ico;
        }

        public int getVlv() {
            return vlv;
        }

        public void setVlv(int vlv) {
            this.vlv = vlv;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * On the first call with rms null, this creates and stores an empty list, so callers can
         * iterate or add without a null check and later calls return that same list.
         */
        public List<CommentItem> getRms() {
            if (rms == null) {
                rms = new ArrayList<>();
            }
            return rms;
        }

        /**
         * Null is accepted; the next getRms call replaces it with a new empty list.
         */
        public void setRms(List<CommentItem> rms) {
            this.rms = rms;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }
    }

    /**
     * Paging fields come from ResponseBeans.PagedResponse; this subclass only adds the typed
     * payload under "data".
     */
    class CommentPageResponse extends ResponseBeans.PagedResponse {
        @Expose
        @SerializedName(value = "data")
        private CommentPageData data;

        public CommentPageData getData() {
            return data;
        }

        public void setData(CommentPageData data) {
            this.data = data;
        }
    }

    /**
     * Pairs the generic paged comment data with the post it belongs to, read from the JSON key
     * "info".
     */
    class CommentPageData extends GenericsBeans.PagedData<CommentItem> {
        @Expose
        @SerializedName(value = "info")
        private PostItem post;

        public PostItem getPost() {
            return post;
        }

        public void setPost(PostItem post) {
            this.post = post;
        }
    }

    /**
     * Carries both a numeric pid and a string _id; neither is derived from the other here.
     */
    class PostItem implements Serializable {
        @Expose
        @SerializedName(value = "pid")
        private long pid;

        @Expose
        @SerializedName(value = "title")
        private String title;

        @Expose
        @SerializedName(value = "_id")
        private String id;

        @Expose
        @SerializedName(value = "logo")
        private String logo;

        @Expose
        @SerializedName(value = "cate")
        private int cate;

        @Expose
        @SerializedName(value = "auth")
        private String auth;

        public long getPid() {
            return pid;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getCate() {
            return cate;
        }

        public void setCate(int cate) {
            this.cate = cate;
        }

        public String getAuth() {
            return auth;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }
    }

    /**
     * Inherits every CommentItem field and getter, including the lazily created rms list, and adds
     * cms, another CommentItem, plus a post; Gson fills the inherited keys from the same JSON
     * object.
     */
    class NotifyItem extends CommentItem {

        @Expose
        @SerializedName(value = "cms")
        private CommentItem cms;

        @Expose
        @SerializedName(value = "post")
        private PostItem post;

        public CommentItem getCms() {
            return cms;
        }

        public void setCms(CommentItem cms) {
            this.cms = cms;
        }

        public PostItem getPost() {
            return post;
        }

        public void setPost(PostItem post) {
            this.post = post;
        }
    }
}
