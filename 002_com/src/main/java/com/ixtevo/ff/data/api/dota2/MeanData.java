package com.ixtevo.ff.data.api.dota2;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Holds averages and counts. Every field is a boxed type, so each getter may return null when no
 * value was set.
 */
public class MeanData {

    @a_2
    @c_2(a = "mean_gpm")
    private Float meanGpm;
    @a_2
    @c_2(a = "mean_lasthits")
    private Integer meanLasthits;
    @a_2
    @c_2(a = "mean_xppm")
    private Float meanXppm;
    @a_2
    @c_2(a = "rampages")
    private Integer rampages;
    @a_2
    @c_2(a = "triple_kills")
    private Integer tripleKills;
    @a_2
    @c_2(a = "first_blood_claimed")
    private Integer firstBloodClaimed;

    public Integer getFirstBloodClaimed() {
        return firstBloodClaimed;
    }

    public Float getMeanGpm() {
        return meanGpm;
    }

    /**
     * The caller must check for null before unboxing. Assigning this to an int while it is null
     * throws a NullPointerException.
     */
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
