/*
 * A Serializable Gson model of a game, together with an optional area, group and server. The
 * F-prefixed keys describe the game itself (id, name, logo, banner, type), and the snake_case keys
 * carry the area, group and server ids and names. Every field is a String, including each id,
 * while GameServerBean in this package stores its ids as longs, so moving a value between the two
 * needs a conversion. Being Serializable, a GameBean can be passed in an Intent or Bundle. A key
 * missing from the JSON leaves its field null.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameBean implements Serializable {

    /**
     * The game id is kept as a String, so a JSON number is stored as its digits.
     */
    @Expose
    @SerializedName("Fgameid")
    private String Fgameid;
    @Expose
    @SerializedName("Fname")
    private String Fname;
    @Expose
    @SerializedName("Flogo")
    private String Flogo;
    /**
     * The logo and the banner are separate strings, and neither falls back to the other.
     */
    @Expose
    @SerializedName("Fbanner")
    private String Fbanner;
    @Expose
    @SerializedName("Ftype")
    private String Ftype;

    /**
     * From here on the fields use snake_case keys, unlike the F-prefixed keys above, so both
     * naming styles meet in one object.
     */
    @Expose
    @SerializedName("area_id")
    private String areaId;

    @Expose
    @SerializedName("area_name")
    private String areaName;

    /**
     * Any of the group fields may be null when the JSON leaves that key out, and nothing here
     * fills in a default.
     */
    @Expose
    @SerializedName("group_id")
    private String groupId;

    @Expose
    @SerializedName("group_name")
    private String groupName;

    /**
     * The server id is a String, unlike the long Fserverid in GameServerBean.
     */
    @Expose
    @SerializedName("server_id")
    private String serverId;

    @Expose
    @SerializedName("server_name")
    private String serverName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * @return The Fbanner
     */
    public String getFbanner() {
        return Fbanner;
    }

    /**
     * @return The Fgameid
     */
    public String getFgameid() {
        return Fgameid;
    }

    /**
     * @return The Flogo
     */
    public String getFlogo() {
        return Flogo;
    }

    /**
     * @return The Fname
     */
    public String getFname() {
        return Fname;
    }

    /**
     * @return The Ftype
     */
    public String getFtype() {
        return Ftype;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * @param Fbanner The Fbanner
     */
    public void setFbanner(String Fbanner) {
        this.Fbanner = Fbanner;
    }

    /**
     * @param Fgameid The Fgameid
     */
    public void setFgameid(String Fgameid) {
        this.Fgameid = Fgameid;
    }

    /**
     * @param Flogo The Flogo
     */
    public void setFlogo(String Flogo) {
        this.Flogo = Flogo;
    }

    /**
     * @param Fname The Fname
     */
    public void setFname(String Fname) {
        this.Fname = Fname;
    }

    /**
     * @param Ftype The Ftype
     */
    public void setFtype(String Ftype) {
        this.Ftype = Ftype;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
