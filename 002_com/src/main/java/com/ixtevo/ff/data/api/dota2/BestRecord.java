/*
 * Holds one best-record entry that Gson fills from a JSON object, mapping each snake_case key
 * named in @SerializedName onto a camelCase field. Dota2RoleViewBeans.Data keeps a list of these
 * under best_record. Every field is exposed through a plain getter and setter, with no checks and
 * no derived values.
 */
package com.ixtevo.ff.data.api.dota2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BestRecord {

    @Expose
    @SerializedName("hero_icon")
    private String heroIcon;

    /**
     * Boxed Integer rather than int, so a missing or null hero_id leaves null here, and unboxing
     * that null into an int throws NullPointerException.
     */
    @Expose
    @SerializedName("hero_id")
    private Integer heroId;

    @Expose
    @SerializedName("item_name")
    private String itemName;

    /**
     * match_id is kept as text, the same type Dota2MatchBeans.Data uses for it.
     */
    @Expose
    @SerializedName("match_id")
    private String matchId;

    @Expose
    @SerializedName("start_time")
    private String startTime;

    @Expose
    @SerializedName("start_time_show")
    private String startTimeShow;

    /**
     * Kept as a String, so the text or number the server sends is stored without parsing.
     */
    @Expose
    @SerializedName("value")
    private String value;

    /**
     * Also a boxed Integer, so it follows the same null rule as heroId.
     */
    @Expose
    @SerializedName("win")
    private Integer win;


    public String getHeroIcon() {
        return heroIcon;
    }

    public Integer getHeroId() {
        return heroId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartTimeShow() {
        return startTimeShow;
    }

    public String getValue() {
        return value;
    }

    public Integer getWin() {
        return win;
    }

    public void setHeroIcon(String heroIcon) {
        this.heroIcon = heroIcon;
    }

    public void setHeroId(Integer heroId) {
        this.heroId = heroId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeShow(String startTimeShow) {
        this.startTimeShow = startTimeShow;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWin(Integer win) {
        this.win = win;
    }


}
