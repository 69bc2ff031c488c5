package com.ixtevo.ff.data.api.lol;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * A single best record. value is text, so numbers and other formats are kept unchanged.
 */
public class BestRecord {

    /**
     * championId is boxed and may be null, while gameId is a primitive long and reads 0 when
     * unset.
     */
    @a_2
    @c_2(a = "champion_id")
    private Integer championId;
    @a_2
    @c_2(a = "value")
    private String value;
    @a_2
    @c_2(a = "game_id")
    private long gameId;
    @a_2
    @c_2(a = "item_name")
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
