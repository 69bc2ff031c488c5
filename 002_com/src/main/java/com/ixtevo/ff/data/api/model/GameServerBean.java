package com.ixtevo.ff.data.api.model;

import android.text.TextUtils;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.io.Serializable;

/**
 * One game server entry; most fields accept either a lower-case key or an F-prefixed key, so both
 * payload styles fill the same bean.
 */
public class GameServerBean implements Serializable {

    @a_2
    @c_2(a = "Fgameid")
    private String Fgameid;

    @a_2
    @c_2(a = "server_id", b = "Fserverid")
    private long serverId;

    @a_2
    @c_2(a = "server_name", b = "Fservername")
    private String serverName;

    @a_2
    @c_2(a = "area_id", b = "Fareaid")
    private long areaId;

    @a_2
    @c_2(a = "area_name", b = "Fareaname")
    private String areaName;

    @a_2
    @c_2(a = "group_id", b = "Fgroupid")
    private long groupId;

    @a_2
    @c_2(a = "group_name", b = "Fgroupname")
    private String groupName;

    @a_2
    @c_2(a = "Fname", b = "Fgamename")
    private String Fname;

    @a_2
    @c_2(a = "Flogo")
    private String Flogo;

    @a_2
    @c_2(a = "Fbanner")
    private String Fbanner;

    @a_2
    @c_2(a = "Ftype")
    private String Ftype;

    public String getFgameid() {
        return Fgameid;
    }

    public void setFgameid(String fgameid) {
        Fgameid = fgameid;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public String getFbanner() {
        return Fbanner;
    }

    public void setFbanner(String fbanner) {
        Fbanner = fbanner;
    }

    public String getFtype() {
        return Ftype;
    }

    public void setFtype(String ftype) {
        Ftype = ftype;
    }


    /**
     * Joins area, group and server names with "-" and skips empty parts, so no leading, trailing
     * or doubled separators appear; for example area "East" and server "S1" with no group give
     * "East-S1", and all three empty give "".
     */
    public String getTitle() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(areaName)) {
            builder.append(areaName);
        }
        if (!TextUtils.isEmpty(groupName)) {
            // The separator is added only once text is already present, so a missing area does not
            // leave a leading "-".
            if (builder.length() > 0) {
                builder.append("-");
            }
            builder.append(groupName);
        }
        if (!TextUtils.isEmpty(serverName)) {
            if (builder.length() > 0) {
                builder.append("-");
            }
            builder.append(serverName);
        }
        return builder.toString();
    }

    /**
     * Builds the same string as getTitle.
     */
    public String getTitle1() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(areaName)) {
            builder.append(areaName);
        }
        if (!TextUtils.isEmpty(groupName)) {
            if (builder.length() > 0) {
                builder.append("-");
            }
            builder.append(groupName);
        }
        if (!TextUtils.isEmpty(serverName)) {
            if (builder.length() > 0) {
                builder.append("-");
            }
            builder.append(serverName);
        }
        return builder.toString();
    }

    /**
     * Builds the same string as getTitle.
     */
    public String getTitle2() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(areaName)) {
            builder.append(areaName);
        }
        if (!TextUtils.isEmpty(groupName)) {
            if (builder.length() > 0) {
                builder.append("-");
            }
            builder.append(groupName);
        }
        if (!TextUtils.isEmpty(serverName)) {
            if (builder.length() > 0) {
                builder.append("-");
            }
            builder.append(serverName);
        }
        return builder.toString();
    }

}
