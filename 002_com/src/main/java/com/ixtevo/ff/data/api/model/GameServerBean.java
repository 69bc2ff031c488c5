/*
 * Gson model for one game server entry, with ids and names for server, area and group plus game
 * display fields. Ids and names accept two JSON spellings each, and three title methods build one
 * display label from the area, group and server names.
 */
package com.ixtevo.ff.data.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameServerBean implements Serializable {

    /**
     * A String, unlike the other ids, which are long; it has no alternate key.
     */
    @Expose
    @SerializedName(value = "Fgameid")
    private String Fgameid;

    /**
     * Reads server_id or Fserverid; if both keys appear, Gson keeps the one read last. It is
     * written back as server_id.
     */
    @Expose
    @SerializedName(value = "server_id", alternate = "Fserverid")
    private long serverId;

    @Expose
    @SerializedName(value = "server_name", alternate = "Fservername")
    private String serverName;

    @Expose
    @SerializedName(value = "area_id", alternate = "Fareaid")
    private long areaId;

    @Expose
    @SerializedName(value = "area_name", alternate = "Fareaname")
    private String areaName;

    @Expose
    @SerializedName(value = "group_id", alternate = "Fgroupid")
    private long groupId;

    @Expose
    @SerializedName(value = "group_name", alternate = "Fgroupname")
    private String groupName;

    /**
     * Reads Fname or Fgamename into one field.
     */
    @Expose
    @SerializedName(value = "Fname", alternate = "Fgamename")
    private String Fname;

    @Expose
    @SerializedName(value = "Flogo")
    private String Flogo;

    @Expose
    @SerializedName(value = "Fbanner")
    private String Fbanner;

    @Expose
    @SerializedName(value = "Ftype")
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
     * Joins areaName, groupName and serverName in that order with "-", skipping any that
     * TextUtils.isEmpty reports as null or empty; a dash is added only once the builder holds
     * text, so no leading or doubled dash appears. Example: area "East", group null and server
     * "S1" give "East-S1"; all three empty give "".
     */
    public String getTitle() {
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
     * Uses the same joining rule and field order as getTitle, so for any instance both return
     * equal strings; area "A", group "G" and server "S" give "A-G-S".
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
     * Follows the same rule again: with only serverName "S9" set, the builder is empty before it,
     * so no dash is added and the result is "S9".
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
