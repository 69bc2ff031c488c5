/*
 * Holds the Gson-mapped figures of one hero view, which Dota2Service.heroview returns inside a
 * BaseResponse: match and rank counts plus win, with and against rates. It has only plain getters
 * and setters and no logic.
 */
package com.ixtevo.ff.data.api.dota2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dota2Statistics {

    /**
     * Counts are primitive ints, so a missing key reads as 0 and cannot be told apart from a real
     * zero.
     */
    @Expose
    @SerializedName("against_games")
    private int againstGames;


    /**
     * Rates are kept as Strings exactly as sent; nothing here parses them or checks them against
     * the counts, so callers that compare or compute with them must parse first.
     */
    @Expose
    @SerializedName("against_rate")
    private String againstRate;

    @Expose
    @SerializedName("match_num")
    private int matchNum;

    /**
     * rank is an int like the counts, and rank_win_rate is a separate String that is not derived
     * from it.
     */
    @Expose
    @SerializedName("rank")
    private int rank;

    @Expose
    @SerializedName("rank_win_rate")
    private String rankWinRate;

    @Expose
    @SerializedName("win_rate")
    private String winRate;

    @Expose
    @SerializedName("with_games")
    private int withGames;

    @Expose
    @SerializedName("with_rate")
    private String withRate;


    public int getAgainstGames() {
        return againstGames;
    }

    public String getAgainstRate() {
        return againstRate;
    }

    public int getMatchNum() {
        return matchNum;
    }

    public int getRank() {
        return rank;
    }

    public String getRankWinRate() {
        return rankWinRate;
    }

    public String getWinRate() {
        return winRate;
    }

    public int getWithGames() {
        return withGames;
    }

    public String getWithRate() {
        return withRate;
    }

    public void setAgainstGames(int againstGames) {
        this.againstGames = againstGames;
    }

    public void setAgainstRate(String againstRate) {
        this.againstRate = againstRate;
    }

    public void setMatchNum(int matchNum) {
        this.matchNum = matchNum;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRankWinRate(String rankWinRate) {
        this.rankWinRate = rankWinRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public void setWithGames(int withGames) {
        this.withGames = withGames;
    }

    public void setWithRate(String withRate) {
        this.withRate = withRate;
    }

}
