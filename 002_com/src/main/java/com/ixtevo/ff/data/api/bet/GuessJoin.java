/*
 * Gson model for one value in GuessDetail's join map: a bet number, an int win flag and a lucre
 * value, each zero when absent.
 */
package com.ixtevo.ff.data.api.bet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuessJoin {
    @Expose
    @SerializedName("bet_num")
    private int betNum;

    public int getBetNum() {
        return betNum;
    }

    @Expose
    @SerializedName("is_win")
    private int isWin;

    public int getIsWin() {
        return isWin;
    }

    @Expose
    @SerializedName("lucre")
    private int lucre;

    public int getLucre() {
        return lucre;
    }
}
