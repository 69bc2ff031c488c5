/*
 * Holds one hero's entry as Gson reads it from JSON. Each field is bound to a snake_case key
 * through @SerializedName, and the getters and setters only store and return values, with no
 * checks.
 */
package com.ixtevo.ff.data.api.dota2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeroInfo {

    /**
     * Boxed Integer, so a missing or null hero_id stays null rather than becoming 0, and callers
     * must check it before unboxing.
     */
    @Expose
    @SerializedName(value = "hero_id")
    private Integer heroId;
    @Expose
    @SerializedName(value = "hero_name")
    private String heroName;
    @Expose
    @SerializedName(value = "hero_icon")
    private String heroIcon;
    /**
     * Primitive int, so an absent use_num reads as 0, the same as a real zero.
     */
    @Expose
    @SerializedName(value = "use_num")
    private int useNum;
    /**
     * Kept as the raw win_rate text; nothing here parses it into a number.
     */
    @Expose
    @SerializedName(value = "win_rate")
    private String winRate;

    public String getHeroIcon() {
        return heroIcon;
    }

    public Integer getHeroId() {
        return heroId;
    }

    public String getHeroName() {
        return heroName;
    }

    public int getUseNum() {
        return useNum;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setHeroIcon(String heroIcon) {
        this.heroIcon = heroIcon;
    }

    public void setHeroId(Integer heroId) {
        this.heroId = heroId;
    }

    public void setHeroName(String heroName) {
        this.heroName = heroName;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }
}
