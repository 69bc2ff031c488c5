/*
 * Carries one match record as Gson maps it from snake_case JSON keys, mixing text fields with
 * numeric counters. The accessors only read and write fields, so any meaning of codes such as
 * game_mode or win is left to the caller.
 */
package com.ixtevo.ff.data.api.dota2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchInfo {

    /**
     * The match id and start time are kept as strings, so no numeric or date parsing happens on
     * reading and the JSON's format passes through unchanged.
     */
    @Expose
    @SerializedName(value = "match_id")
    private String matchId;
    @Expose
    @SerializedName(value = "start_time")
    private String startTime;
    @Expose
    @SerializedName(value = "hero_id")
    private int heroId;
    @Expose
    @SerializedName(value = "hero_icon")
    private String heroIcon;
    /**
     * gameMode holds the numeric code and gameModeName the label; each is stored on its own and
     * nothing keeps the two consistent.
     */
    @Expose
    @SerializedName(value = "game_mode")
    private int gameMode;
    @Expose
    @SerializedName(value = "game_mode_name")
    private String gameModeName;
    /**
     * Primitive int, so a missing win key leaves 0, which callers can't tell apart from a stored
     * 0.
     */
    @Expose
    @SerializedName(value = "win")
    private int win;
    /**
     * Stored as sent under kda and never recomputed from kills, deaths and assists, so it may
     * differ from a ratio derived from them.
     */
    @Expose
    @SerializedName(value = "kda")
    private float kda;
    @Expose
    @SerializedName(value = "kills")
    private int kills;
    @Expose
    @SerializedName(value = "deaths")
    private int deaths;
    @Expose
    @SerializedName(value = "assists")
    private int assists;

    public int getAssists() {
        return assists;
    }

    public int getDeaths() {
        return deaths;
    }

    public int getGameMode() {
        return gameMode;
    }

    public String getGameModeName() {
        return gameModeName;
    }

    public String getHeroIcon() {
        return heroIcon;
    }

    public int getHeroId() {
        return heroId;
    }

    public float getKda() {
        return kda;
    }

    public int getKills() {
        return kills;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getWin() {
        return win;
    }

    public void setAssists(int assists) {
        this.assists = assists;
    }

    public void setDeaths(int deaths) {
        this.deaths = deaths;
    }

    public void setGameMode(int gameMode) {
        this.gameMode = gameMode;
    }

    public void setGameModeName(String gameModeName) {
        this.gameModeName = gameModeName;
    }

    public void setHeroIcon(String heroIcon) {
        this.heroIcon = heroIcon;
    }

    public void setHeroId(int heroId) {
        this.heroId = heroId;
    }

    public void setKda(float kda) {
        this.kda = kda;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setWin(int win) {
        this.win = win;
    }
}
