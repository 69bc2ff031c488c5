package com.ixtevo.ff.data.api.dota2;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Holds one hero's entry. heroId is a boxed Integer, so it can be null when no value was set,
 * while useNum is a primitive and reads 0 in that case.
 */
public class HeroInfo {

    @a_2
    @c_2(a = "hero_id")
    private Integer heroId;
    @a_2
    @c_2(a = "hero_name")
    private String heroName;
    @a_2
    @c_2(a = "hero_icon")
    private String heroIcon;
    @a_2
    @c_2(a = "use_num")
    private int useNum;
    @a_2
    @c_2(a = "win_rate")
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

    /**
     * Returns 0 rather than null when no count was ever set.
     */
    public int getUseNum() {
        return useNum;
    }

    /**
     * The win rate is kept as text exactly as received. Any parsing to a number is up to the
     * caller.
     */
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
