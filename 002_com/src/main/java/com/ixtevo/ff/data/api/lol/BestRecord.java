/*
 * Holds one best-performance entry read by Gson: the item name and its value as text, plus the
 * champion and game it belongs to.
 */
package com.ixtevo.ff.data.api.lol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BestRecord {

    @Expose
    @SerializedName(value = "champion_id")
    private Integer championId;
    /**
     * A String, so numeric values are passed through as text and never parsed here.
     */
    @Expose
    @SerializedName(value = "value")
    private String value;
    /**
     * A primitive long, so it defaults to 0 when absent, while championId is boxed and stays null.
     */
    @Expose
    @SerializedName(value = "game_id")
    private long gameId;
    @Expose
    @SerializedName(value = "item_name")
    private String itemName;

    public Integer getChampionId() {
        return championId;
    }

    public long getGameId() {
        return gameId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getValue() {
        return value;
    }

    public void setChampionId(Integer championId) {
        this.championId = championId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
