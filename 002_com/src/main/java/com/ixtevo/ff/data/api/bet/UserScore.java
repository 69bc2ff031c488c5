/*
 * Gson model holding the user's int score inside GuessDetail; it is zero when absent.
 */
package com.ixtevo.ff.data.api.bet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserScore {
    @Expose
    @SerializedName("score")
    private int score;

    public int getScore() {
        return score;
    }
}
