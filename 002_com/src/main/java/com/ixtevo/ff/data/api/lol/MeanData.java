/*
 * Gson bean for a player's highlight counts: multi-kills, win streak, god-like games and MVPs,
 * each mapped from its JSON key and read or replaced through plain accessors.
 */
package com.ixtevo.ff.data.api.lol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every count is a String held as received; Gson reads a JSON number into it as text, and a
 * missing key leaves it null, so callers must parse it before doing arithmetic.
 */
public class MeanData {
    /**
     * 三杀数
     */
    @Expose
    @SerializedName("triple_kills")
    private String tripleKills;

    /**
     * 五杀数
     */
    @Expose
    @SerializedName("penta_kills")
    private String pentaKills;

    /**
     * 连胜
     */
    @Expose
    @SerializedName("continue_wins")
    private String continueWins;

    /**
     * 超神场次
     */
    @Expose
    @SerializedName("god_like_num")
    private String godLikeNum;

    /**
     * mvp数
     */
    @Expose
    @SerializedName("mvp")
    private String mvp;

    /**
     * 四杀数
     */
    @Expose
    @SerializedName("quadra_kills")
    private String quadraKills;

    /**
     * Getters return the stored value unchanged, which is null for any key the reply left out.
     */
    public String getContinueWins() {
        return continueWins;
    }

    public String getGodLikeNum() {
        return godLikeNum;
    }

    public String getMvp() {
        return mvp;
    }

    public String getPentaKills() {
        return pentaKills;
    }

    public String getQuadraKills() {
        return quadraKills;
    }

    public String getTripleKills() {
        return tripleKills;
    }

    public void setContinueWins(String continueWins) {
        this.continueWins = continueWins;
    }

    public void setGodLikeNum(String godLikeNum) {
        this.godLikeNum = godLikeNum;
    }

    public void setMvp(String mvp) {
        this.mvp = mvp;
    }

    public void setPentaKills(String pentaKills) {
        this.pentaKills = pentaKills;
    }

    public void setQuadraKills(String quadraKills) {
        this.quadraKills = quadraKills;
    }

    public void setTripleKills(String tripleKills) {
        this.tripleKills = tripleKills;
    }
}
