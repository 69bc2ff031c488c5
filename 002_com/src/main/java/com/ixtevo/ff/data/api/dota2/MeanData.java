/*
 * Groups averaged and counted statistics that Gson reads from snake_case JSON keys. Every field is
 * boxed, so any one may be null when its key is missing or null, and the class only stores and
 * returns values.
 */
package com.ixtevo.ff.data.api.dota2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeanData {

    /**
     * Averages use Float and counts use Integer; unboxing a getter's result without a null check
     * throws NullPointerException on partial data.
     */
    @Expose
    @SerializedName(value = "mean_gpm")
    private Float meanGpm;
    /**
     * Declared Integer, so a value with a fractional part, such as 12.5 under mean_lasthits, fails
     * to parse instead of being rounded.
     */
    @Expose
    @SerializedName(value = "mean_lasthits")
    private Integer meanLasthits;
    @Expose
    @SerializedName(value = "mean_xppm")
    private Float meanXppm;
    @Expose
    @SerializedName(value = "rampages")
    private Integer rampages;
    @Expose
    @SerializedName(value = "triple_kills")
    private Integer tripleKills;
    @Expose
    @SerializedName(value = "first_blood_claimed")
    private Integer firstBloodClaimed;

    public Integer getFirstBloodClaimed() {
        return firstBloodClaimed;
    }

    public Float getMeanGpm() {
        return meanGpm;
    }

    public Integer getMeanLasthits() {
        return meanLasthits;
    }

    public Float getMeanXppm() {
        return meanXppm;
    }

    public Integer getRampages() {
        return rampages;
    }

    public Integer getTripleKills() {
        return tripleKills;
    }

    public void setFirstBloodClaimed(Integer firstBloodClaimed) {
        this.firstBloodClaimed = firstBloodClaimed;
    }

    public void setMeanGpm(Float meanGpm) {
        this.meanGpm = meanGpm;
    }

    public void setMeanLasthits(Integer meanLasthits) {
        this.meanLasthits = meanLasthits;
    }

    public void setMeanXppm(Float meanXppm) {
        this.meanXppm = meanXppm;
    }

    public void setRampages(Integer rampages) {
        this.rampages = rampages;
    }

    public void setTripleKills(Integer tripleKills) {
        this.tripleKills = tripleKills;
    }
}
