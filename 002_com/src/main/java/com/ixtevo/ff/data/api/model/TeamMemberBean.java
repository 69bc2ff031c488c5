/*
 * Models one member record of a fight team as Gson reads it: team, match and game ids, the
 * member's account and identity fields, status codes, times, and a nested UserBean under "user".
 * TeamDetailBeans.Data and TeamApplicationBeans.Data both hold lists of it, so one record shape
 * serves both the team detail and the paged application list.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 战队中的成员Bean
 */
public class TeamMemberBean{

    /**
     * user is a nested object, and the getter returns null when the reply omits "user"; the flat
     * Fuserid and Fusername fields are read separately, and this class does not keep them in step
     * with it.
     */
    @Expose
    @SerializedName("user")
    private UserBean user;	//成员信息
    @Expose
    @SerializedName("Fgamesid")
    private Long Fgamesid;	//游戏id
    @Expose
    @SerializedName("Fmatchid")
    private Long Fmatchid;	//赛事id
    @Expose
    @SerializedName("Ffightteamid")
    private Long Ffightteamid;	//战队id
    /**
     * All ids are boxed Longs and both status codes are boxed Integers, so an omitted key yields
     * null, and unboxing it throws NullPointerException.
     */
    @Expose
    @SerializedName("Fuserid")
    private Long Fuserid;	//用户id
    @Expose
    @SerializedName("Fusername")
    private String Fusername;	//用户名
    /**
     * Fcardid, Fcardname and Fmobile are plain strings with public getters and setters, and as
     * non-transient fields they are written out again whenever Gson serializes this object.
     */
    @Expose
    @SerializedName("Fcardid")
    private String Fcardid;	//身份证号
    @Expose
    @SerializedName("Fcardname")
    private String Fcardname;	//身份证姓名
    @Expose
    @SerializedName("Fmobile")
    private String Fmobile;	//手机
    @Expose
    @SerializedName("Fstatus")
    private Integer Fstatus;	//状态
    @Expose
    @SerializedName("Fuserstatus")
    private Integer Fuserstatus;	//登录方账号状态
    @Expose
    @SerializedName("Fjointime")
    private String Fjointime;	//加入时间
    @Expose
    @SerializedName("Ftime")
    private String Ftime;	//操作时间
    @Expose
    @SerializedName("Fapplyid")
    private Long Fapplyid;	//申请id
    @Expose
    @SerializedName("Fteamrole")
    private String Fteamrole;	//战队分工
    @Expose
    @SerializedName("Fuserability")
    private String Fuserability;	//用户游戏能力



    /**
     * TeamMemberBean does not implement Serializable, so, unlike the UserBean it holds, it cannot
     * go through Java object serialization as a whole.
     */
    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public Long getFgamesid() {
        return Fgamesid;
    }

    public void setFgamesid(Long fgamesid) {
        Fgamesid = fgamesid;
    }

    public Long getFmatchid() {
        return Fmatchid;
    }

    public void setFmatchid(Long fmatchid) {
        Fmatchid = fmatchid;
    }

    public Long getFfightteamid() {
        return Ffightteamid;
    }

    public void setFfightteamid(Long ffightteamid) {
        Ffightteamid = ffightteamid;
    }

    public Long getFuserid() {
        return Fuserid;
    }

    public void setFuserid(Long fuserid) {
        Fuserid = fuserid;
    }

    public String getFusername() {
        return Fusername;
    }

    public void setFusername(String fusername) {
        Fusername = fusername;
    }

    public String getFcardid() {
        return Fcardid;
    }

    public void setFcardid(String fcardid) {
        Fcardid = fcardid;
    }

    public String getFcardname() {
        return Fcardname;
    }

    public void setFcardname(String fcardname) {
        Fcardname = fcardname;
    }

    public String getFmobile() {
        return Fmobile;
    }

    public void setFmobile(String fmobile) {
        Fmobile = fmobile;
    }

    public Integer getFstatus() {
        return Fstatus;
    }

    public void setFstatus(Integer fstatus) {
        Fstatus = fstatus;
    }

    public Integer getFuserstatus() {
        return Fuserstatus;
    }

    public void setFuserstatus(Integer fuserstatus) {
        Fuserstatus = fuserstatus;
    }

    public String getFjointime() {
        return Fjointime;
    }

    public void setFjointime(String fjointime) {
        Fjointime = fjointime;
    }

    public String getFtime() {
        return Ftime;
    }

    public void setFtime(String ftime) {
        Ftime = ftime;
    }

    public Long getFapplyid() {
        return Fapplyid;
    }

    public void setFapplyid(Long fapplyid) {
        Fapplyid = fapplyid;
    }

    public String getFteamrole() {
        return Fteamrole;
    }

    public void setFteamrole(String fteamrole) {
        Fteamrole = fteamrole;
    }

    public String getFuserability() {
        return Fuserability;
    }

    public void setFuserability(String fuserability) {
        Fuserability = fuserability;
    }
}
