/*
 * Holds one player's game-account profile, parsed by Gson from server JSON and passed between
 * Android components as a Parcelable. Several fields accept alternate JSON keys, so differently
 * shaped server replies map onto the same object, while serialization writes only each field's
 * primary name. Parcel transport depends on writeToParcel and the Parcel constructor handling the
 * twenty fields in exactly the same order and with the same types. The getters and setters are
 * plain field accessors.
 */
package com.ixtevo.ff.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerInfo implements Parcelable {
    /**
     * Values compared against authStatus; 0 is also what the field holds when the JSON omits
     * auth_status.
     */
    public static final int AUTH_STATUS_NV = 0;
    public static final int AUTH_STATUS_V = 1;

    /**
     * Values for gameId, matched against the number the server sends in game_id.
     */
    public static final int GAME_DOTA2 = 2;
    public static final int GAME_LOL = 7;
    public static final int GAME_TANK = 12;
    public static final int GAME_MSANGO = 13;

    /**
     * Android uses this to rebuild instances from a Parcel; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<PlayerInfo> CREATOR = new Creator<PlayerInfo>() {
        @Override
        public PlayerInfo createFromParcel(Parcel in) {
            return new PlayerInfo(in);
        }

        @Override
        public PlayerInfo[] newArray(int size) {
            return new PlayerInfo[size];
        }
    };

    /**
     * Because a no-arg constructor exists, Gson runs it and this initializer takes effect, so JSON
     * without game_id yields GAME_LOL (7). The Parcel constructor overwrites it with the stored
     * value.
     */
    @SerializedName("game_id")
    @Expose
    private int gameId = GAME_LOL;

    /**
     * Reads any of name, player_name or game_account. If a JSON object carries more than one, the
     * last one parsed wins, and serialized output always uses name.
     */
    @SerializedName(value = "name", alternate = {"player_name", "game_account"})
    @Expose
    private String name;

    /**
     * Filled from server_name or game_area.
     */
    @SerializedName(value = "server_name", alternate = "game_area")
    @Expose
    private String serverName;

    @SerializedName("area_id")
    @Expose
    private int areaId;

    /**
     * Filled from qquin or account_id and kept as an unparsed string.
     */
    @SerializedName(value = "qquin", alternate = "account_id")
    @Expose
    private String uid;

    @SerializedName("auth_status")
    @Expose
    private int authStatus;

    @SerializedName("mark_img_url")
    @Expose
    private String markImgUrl;

    @SerializedName("icon_id")
    @Expose
    private int iconId;

    @SerializedName("level")
    @Expose
    private int level;

    @SerializedName("tier")
    @Expose
    private int tier;

    @SerializedName("tier_name")
    @Expose
    private String tierName;

    @SerializedName("queue")
    @Expose
    private int queue;

    @SerializedName("queue_name")
    @Expose
    private String queueName;

    @SerializedName("game_qq")
    @Expose
    private String gameQq;

    /**
     * The avatar URL arrives as icon_url or player_icon; iconId is a separate numeric field.
     */
    @SerializedName(value = "icon_url", alternate = "player_icon")
    @Expose
    private String avatar;

    /**
     * Win rate, MMR, match count and rank win rate are kept as the server's strings and are never
     * parsed here.
     */
    @SerializedName("win_rate")
    @Expose
    private String winRate;

    @SerializedName("solo_mmr")
    @Expose
    private String soloMmr;

    @SerializedName("estimated_mmr")
    @Expose
    private String estimatedMmr;

    @SerializedName("match_num")
    @Expose
    private String matchNum;

    @SerializedName("rank_win_rate")
    @Expose
    private String rankWinRate;

    public PlayerInfo() {
    }

    /**
     * Must read in the exact order, and with the same int or string calls, as writeToParcel.
     * Adding or reordering a field on only one side shifts every later value into the wrong field.
     */
    protected PlayerInfo(Parcel in) {
        gameId = in.readInt();
        name = in.readString();
        serverName = in.readString();
        areaId = in.readInt();
        uid = in.readString();
        authStatus = in.readInt();
        markImgUrl = in.readString();
        iconId = in.readInt();
        level = in.readInt();
        tier = in.readInt();
        tierName = in.readString();
        queue = in.readInt();
        queueName = in.readString();
        gameQq = in.readString();
        avatar = in.readString();
        winRate = in.readString();
        soloMmr = in.readString();
        estimatedMmr = in.readString();
        matchNum = in.readString();
        rankWinRate = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format the Parcel constructor reads back; a null string is
        // written as null and read back as null.
        dest.writeInt(gameId);
        dest.writeString(name);
        dest.writeString(serverName);
        dest.writeInt(areaId);
        dest.writeString(uid);
        dest.writeInt(authStatus);
        dest.writeString(markImgUrl);
        dest.writeInt(iconId);
        dest.writeInt(level);
        dest.writeInt(tier);
        dest.writeString(tierName);
        dest.writeInt(queue);
        dest.writeString(queueName);
        dest.writeString(gameQq);
        dest.writeString(avatar);
        dest.writeString(winRate);
        dest.writeString(soloMmr);
        dest.writeString(estimatedMmr);
        dest.writeString(matchNum);
        dest.writeString(rankWinRate);
    }

    public int getAreaId() {
        return areaId;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEstimatedMmr() {
        return estimatedMmr;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameQq() {
        return gameQq;
    }

    public int getIconId() {
        return iconId;
    }

    public int getLevel() {
        return level;
    }

    public String getMarkImgUrl() {
        return markImgUrl;
    }

    public String getMatchNum() {
        return matchNum;
    }

    public String getName() {
        return name;
    }

    public int getQueue() {
        return queue;
    }

    public String getQueueName() {
        return queueName;
    }

    public String getRankWinRate() {
        return rankWinRate;
    }

    public String getServerName() {
        return serverName;
    }

    public String getSoloMmr() {
        return soloMmr;
    }

    public int getTier() {
        return tier;
    }

    public String getTierName() {
        return tierName;
    }

    public String getUid() {
        return uid;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEstimatedMmr(String estimatedMmr) {
        this.estimatedMmr = estimatedMmr;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameQq(String gameQq) {
        this.gameQq = gameQq;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMarkImgUrl(String markImgUrl) {
        this.markImgUrl = markImgUrl;
    }

    public void setMatchNum(String matchNum) {
        this.matchNum = matchNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQueue(int queue) {
        this.queue = queue;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public void setRankWinRate(String rankWinRate) {
        this.rankWinRate = rankWinRate;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setSoloMmr(String soloMmr) {
        this.soloMmr = soloMmr;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }
}
