/*
 * Gson model for one entry of the paged guessMy response. It holds a match's id, title, status and
 * display texts, its final lucre, and the list of single guess items.
 */
package com.ixtevo.ff.data.api.bet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuessHistory {
    /**
     * Absent int keys such as final_lucre decode to zero, so a zero cannot be told apart from a
     * missing value.
     */
    @Expose
    @SerializedName("final_lucre")
    private int finalLucre;

    public int getFinalLucre() {
        return finalLucre;
    }

    /**
     * Null when the key is absent, so callers must check before iterating.
     */
    @Expose
    @SerializedName("items")
    private List<GuessItem> items = null;

    public List<GuessItem> getItems() {
        return items;
    }

    @Expose
    @SerializedName("match_status")
    private int matchStatus;

    public int getMatchStatus() {
        return matchStatus;
    }

    @Expose
    @SerializedName("match_status_show")
    private String matchStatusShow;

    public String getMatchStatusShow() {
        return matchStatusShow;
    }

    @Expose
    @SerializedName("mid")
    private int matchId;

    public int getMatchId() {
        return matchId;
    }

    @Expose
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    @Expose
    @SerializedName("time_show")
    private String timeShow;

    public String getTimeShow() {
        return timeShow;
    }
}
