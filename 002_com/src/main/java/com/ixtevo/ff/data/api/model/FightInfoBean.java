/*
 * Gson and Serializable model for one record with ids, times, counts and codes, plus nested game,
 * netbar, owner and share objects and a user list. Beyond plain getters and setters it derives two
 * flags. isOwner compares the owner's user id with the logged-in session id from SessionManager,
 * and isJoined is true when join_status equals the joined constant in BeanConstants or when
 * isOwner holds. Because isOwner reads session state, the same instance can answer differently
 * before and after login or logout.
 */
package com.ixtevo.ff.data.api.model;

import com.ixtevo.ff.session.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Ids, counts and codes are primitives, so a key absent from the JSON reads as 0 instead of null;
 * times and text stay as strings.
 */
public class FightInfoBean implements Serializable {

    @Expose
    @SerializedName("Fareaid")
    private long Fareaid;
    @Expose
    @SerializedName("Fchatgroupid")
    private long Fchatgroupid;
    @Expose
    @SerializedName("Fcontact")
    private String Fcontact;
    @Expose
    @SerializedName("Fcreatetime")
    private String Fcreatetime;
    @Expose
    @SerializedName("Fdetail")
    private String Fdetail;
    @Expose
    @SerializedName("Fendtime")
    private String Fendtime;
    @Expose
    @SerializedName("Ffightid")
    private long Ffightid;
    /**
     * Fgameid is mapped as a String, while the other ids are long.
     */
    @Expose
    @SerializedName("Fgameid")
    private String Fgameid;
    @Expose
    @SerializedName("Fgroupid")
    private long Fgroupid;
    /**
     * Fjoinedcount and Fmaxuser are independent ints; nothing here bounds one by the other.
     */
    @Expose
    @SerializedName("Fjoinedcount")
    private int Fjoinedcount;
    @Expose
    @SerializedName("Fmaxuser")
    private int Fmaxuser;
    @Expose
    @SerializedName("Fnetbarid")
    private long Fnetbarid;
    @Expose
    @SerializedName("Fownerid")
    private long Fownerid;
    @Expose
    @SerializedName("Fserverid")
    private long Fserverid;
    @Expose
    @SerializedName("Fstarttime")
    private String Fstarttime;
    @Expose
    @SerializedName("Fstatus")
    private int Fstatus;
    @Expose
    @SerializedName("Ftime")
    private String Ftime;
    @Expose
    @SerializedName("Ftitle")
    private String Ftitle;
    @Expose
    @SerializedName("Ftype")
    private int Ftype;
    @Expose
    @SerializedName("Ftypename")
    private String Ftypename;
    @Expose
    @SerializedName("game")
    private GameServerBean game;
    /**
     * is_fav, join_status and process_status are integer codes, and only join_status is
     * interpreted here, in isJoined.
     */
    @Expose
    @SerializedName("is_fav")
    private int isFav;
    @Expose
    @SerializedName("join_status")
    private int joinStatus;
    @Expose
    @SerializedName("netbar")
    private NetbarBean netbar;
    /**
     * Owner object read from the key owner; isOwner checks it against the session.
     */
    @Expose
    @SerializedName("owner")
    private UserBean owner;
    @Expose
    @SerializedName("process_status")
    private int processStatus;
    @Expose
    @SerializedName("share")
    private ShareModel share;

    public long getFareaid() {
        return Fareaid;
    }

    public long getFchatgroupid() {
        return Fchatgroupid;
    }

    public String getFcontact() {
        return Fcontact;
    }

    public String getFcreatetime() {
        return Fcreatetime;
    }

    public String getFdetail() {
        return Fdetail;
    }

    public String getFendtime() {
        return Fendtime;
    }

    public long getFfightid() {
        return Ffightid;
    }

    public String getFgameid() {
        return Fgameid;
    }

    public long getFgroupid() {
        return Fgroupid;
    }

    public int getFjoinedcount() {
        return Fjoinedcount;
    }

    public int getFmaxuser() {
        return Fmaxuser;
    }

    public long getFnetbarid() {
        return Fnetbarid;
    }

    public long getFownerid() {
        return Fownerid;
    }

    public long getFserverid() {
        return Fserverid;
    }

    public String getFstarttime() {
        return Fstarttime;
    }

    public int getFstatus() {
        return Fstatus;
    }

    public String getFtime() {
        return Ftime;
    }

    public String getFtitle() {
        return Ftitle;
    }

    public int getFtype() {
        return Ftype;
    }

    public String getFtypename() {
        return Ftypename;
    }

    public GameServerBean getGame() {
        return game;
    }

    public int getIsFav() {
        return isFav;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public NetbarBean getNetbar() {
        return netbar;
    }

    public UserBean getOwner() {
        return owner;
    }

    public int getProcessStatus() {
        return processStatus;
    }

    public ShareModel getShare() {
        return share;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by callers are seen by
     * this bean.
     */
    public List<UserBean> getUsers() {
        return users;
    }
    /**
     * Example: a join_status equal to the joined constant gives true at once; any other value
     * falls through to isOwner, so the owner counts as joined whatever join_status says.
     */
    public boolean isJoined() {
        return BeanConstants.FightJoined.JOINED.equals(getJoinStatus()) || isOwner();
    }

    /**
     * Short-circuit order matters: a null owner returns false before getUserId is called, and the
     * session id is read only once the user is logged in. Example: an owner is present but there
     * is no session, so the result is false.
     */
    public boolean isOwner() {
        return getOwner() != null && SessionManager.isLoggedIn() && getOwner().getUserId() == SessionManager.getImid();
    }

    /**
     * Declared after the methods but mapped like the other fields. The class has an implicit
     * no-arg constructor, so this initializer leaves an empty list when the users key is absent.
     */
    @Expose
    @SerializedName("users")
    private List<UserBean> users = new ArrayList<>();

    /**
     * Setters assign fields directly with no checks.
     */
    public void setFareaid(long fareaid) {
        Fareaid = fareaid;
    }

    public void setFchatgroupid(long fchatgroupid) {
        Fchatgroupid = fchatgroupid;
    }

    public void setFcontact(String fcontact) {
        Fcontact = fcontact;
    }

    public void setFcreatetime(String fcreatetime) {
        Fcreatetime = fcreatetime;
    }

    public void setFdetail(String fdetail) {
        Fdetail = fdetail;
    }

    public void setFendtime(String fendtime) {
        Fendtime = fendtime;
    }

    public void setFfightid(long ffightid) {
        Ffightid = ffightid;
    }

    public void setFgameid(String fgameid) {
        Fgameid = fgameid;
    }

    public void setFgroupid(long fgroupid) {
        Fgroupid = fgroupid;
    }

    public void setFjoinedcount(int fjoinedcount) {
        Fjoinedcount = fjoinedcount;
    }

    public void setFmaxuser(int fmaxuser) {
        Fmaxuser = fmaxuser;
    }

    public void setFnetbarid(long fnetbarid) {
        Fnetbarid = fnetbarid;
    }

    public void setFownerid(long fownerid) {
        Fownerid = fownerid;
    }

    public void setFserverid(long fserverid) {
        Fserverid = fserverid;
    }

    public void setFstarttime(String fstarttime) {
        Fstarttime = fstarttime;
    }

    public void setFstatus(int fstatus) {
        Fstatus = fstatus;
    }

    public void setFtime(String ftime) {
        Ftime = ftime;
    }

    public void setFtitle(String ftitle) {
        Ftitle = ftitle;
    }

    public void setFtype(int ftype) {
        Ftype = ftype;
    }

    public void setFtypename(String ftypename) {
        Ftypename = ftypename;
    }

    public void setGame(GameServerBean game) {
        this.game = game;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setNetbar(NetbarBean netbar) {
        this.netbar = netbar;
    }

    public void setOwner(UserBean owner) {
        this.owner = owner;
    }

    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    public void setShare(ShareModel share) {
        this.share = share;
    }

    /**
     * Keeps the given list reference as is; null is accepted and is then what getUsers returns.
     */
    public void setUsers(List<UserBean> users) {
        this.users = users;
    }
}
