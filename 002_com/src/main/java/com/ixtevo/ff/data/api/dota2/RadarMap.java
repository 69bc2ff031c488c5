/*
 * Holds five scores and a match count that Gson reads from snake_case JSON keys. All fields are
 * boxed, so any may be null, and the class stores and returns values without scaling or validating
 * them.
 */
package com.ixtevo.ff.data.api.dota2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadarMap {

    /**
     * Scores are Double and are passed through as sent; no range is enforced here, so out-of-range
     * values reach callers unchanged.
     */
    @Expose
    @SerializedName(value = "push_score")
    private Double pushScore;
    @Expose
    @SerializedName(value = "farm_score")
    private Double farmScore;
    @Expose
    @SerializedName(value = "support_score")
    private Double supportScore;
    @Expose
    @SerializedName(value = "fight_score")
    private Double fightScore;
    @Expose
    @SerializedName(value = "versatility_score")
    private Double versatilityScore;
    /**
     * Kept apart from the scores; nothing here weights or recomputes a score by this count.
     */
    @Expose
    @SerializedName(value = "match_count")
    private Integer matchCount;

    public Double getFarmScore() {
        return farmScore;
    }

    public Double getFightScore() {
        return fightScore;
    }

    public Integer getMatchCount() {
        return matchCount;
    }

    public Double getPushScore() {
        return pushScore;
    }

    public Double getSupportScore() {
        return supportScore;
    }

    public Double getVersatilityScore() {
        return versatilityScore;
    }

    public void setFarmScore(Double farmScore) {
        this.farmScore = farmScore;
    }

    public void setFightScore(Double fightScore) {
        this.fightScore = fightScore;
    }

    public void setMatchCount(Integer matchCount) {
        this.matchCount = matchCount;
    }

    public void setPushScore(Double pushScore) {
        this.pushScore = pushScore;
    }

    public void setSupportScore(Double supportScore) {
        this.supportScore = supportScore;
    }

    public void setVersatilityScore(Double versatilityScore) {
        this.versatilityScore = versatilityScore;
    }
}
