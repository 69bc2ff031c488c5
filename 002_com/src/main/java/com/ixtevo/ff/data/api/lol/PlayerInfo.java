/*
 * Holds one player entry, with each field filled by Gson from the snake_case JSON key named in its
 * annotation. The int fields areaId, level, iconId, tier and queue stay 0 when their key is
 * missing, and the String fields stay null. The getters and setters only read and write the
 * fields, without conversion or checks.
 */
package com.ixtevo.ff.data.api.lol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerInfo {

    /**
     * The area is given twice, as a numeric id here and as a display name in area_name, and
     * nothing here keeps the two in step.
     */
    @Expose
    @SerializedName("area_id")
    private int areaId;
    @Expose
    @SerializedName("area_name")
    private String areaName;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("level")
    private int level;
    /**
     * This value is kept exactly as received, as a String, and is never interpreted here.
     */
    @Expose
    @SerializedName("qquin")
    private String qquin;
    /**
     * Only the server's name is kept, with no server id.
     */
    @Expose
    @SerializedName("server_name")
    private String serverName;
    @Expose
    @SerializedName("icon_id")
    private int iconId;
    /**
     * The numeric tier and its tier_name text arrive as separate keys, and neither is derived from
     * the other.
     */
    @Expose
    @SerializedName("tier")
    private int tier;
    @Expose
    @SerializedName("tier_name")
    private String tierName;
    /**
     * As with tier, the queue code and queue_name are parsed independently of each other.
     */
    @Expose
    @SerializedName("queue")
    private int queue;
    @Expose
    @SerializedName("queue_name")
    private String queueName;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getIconId() {
        return iconId;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getQquin() {
        return qquin;
    }

    public int getQueue() {
        return queue;
    }

    public String getQueueName() {
        return queueName;
    }

    public String getServerName() {
        return serverName;
    }

    public int getTier() {
        return tier;
    }

    public String getTierName() {
        return tierName;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQquin(String qquin) {
        this.qquin = qquin;
    }

    public void setQueue(int queue) {
        this.queue = queue;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }
}
