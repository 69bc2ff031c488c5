/*
 * Gson model for one guess inside a history entry: amount, team, win flag, lucre and odds.
 */
package com.ixtevo.ff.data.api.bet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuessItem {
    @Expose
    @SerializedName("bet_num")
    private int betNum;

    public int getBetNum() {
        return betNum;
    }

    @Expose
    @SerializedName("bet_team")
    private String betTeam;

    public String getBetTeam() {
        return betTeam;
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

    /**
     * A boxed Double, so it stays null when the key is absent, unlike the int fields here, which
     * default to zero.
     */
    @Expose
    @SerializedName("odds")
    private Double odds;

    public Double getOdds() {
        return odds;
    }
}
