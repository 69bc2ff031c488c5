/*
 * Gson model for one match in a guess list or detail: two teams with ids, logos, scores, bet
 * totals and odds, plus status, date, time and timestamp. It implements Serializable, and every
 * field is a primitive, a String or a Double, so Java serialization can write it whole. Status and
 * timestamp are the only fields with setters, so code can update them after decoding without
 * fetching again.
 */
package com.ixtevo.ff.data.api.bet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Match implements Serializable {
    @Expose
    @SerializedName("bet_total_a")
    private int betTotalA;

    public int getBetTotalA() {
        return betTotalA;
    }

    /**
     * setMatchStatus changes only this int, so match_status_show keeps the server's old text until
     * the next decode.
     */
    @Expose
    @SerializedName("match_status")
    private int matchStatus;

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    /**
     * Stored as a long. matchDate and matchTime are separate strings, and setMatchTimestamp does
     * not update them.
     */
    @Expose
    @SerializedName("match_timestamp")
    private long matchTimestamp;

    public void setMatchTimestamp(long matchTimestamp) {
        this.matchTimestamp = matchTimestamp;
    }

    @Expose
    @SerializedName("bet_total_b")
    private int betTotalB;

    public int getBetTotalB() {
        return betTotalB;
    }

    @Expose
    @SerializedName("cname")
    private String competitionName;

    public String getCompetitionName() {
        return competitionName;
    }

    @Expose
    @SerializedName("id")
    private int matchId;

    public int getMatchId() {
        return matchId;
    }

    @Expose
    @SerializedName("logo_a")
    private String logoA;

    public String getLogoA() {
        return logoA;
    }

    @Expose
    @SerializedName("logo_b")
    private String logoB;

    public String getLogoB() {
        return logoB;
    }

    @Expose
    @SerializedName("match_date")
    private String matchDate;

    public String getMatchDate() {
        return matchDate;
    }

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
    @SerializedName("match_time")
    private String matchTime;

    public String getMatchTime() {
        return matchTime;
    }

    public long getMatchTimestamp() {
        return matchTimestamp;
    }

    /**
     * Both odds are boxed Doubles and stay null when absent, so unboxing them without a check
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("odds_a")
    private Double oddsA;

    public Double getOddsA() {
        return oddsA;
    }

    @Expose
    @SerializedName("odds_b")
    private Double oddsB;

    public Double getOddsB() {
        return oddsB;
    }

    @Expose
    @SerializedName("score_a")
    private int scoreA;

    public int getScoreA() {
        return scoreA;
    }

    @Expose
    @SerializedName("score_b")
    private int scoreB;

    public int getScoreB() {
        return scoreB;
    }

    @Expose
    @SerializedName("team_a")
    private String teamA;

    public String getTeamA() {
        return teamA;
    }

    /**
     * Team ids are ints, matched to the team names and logos by the a and b suffixes.
     */
    @Expose
    @SerializedName("team_a_id")
    private int teamAId;

    public int getTeamAId() {
        return teamAId;
    }

    @Expose
    @SerializedName("team_b")
    private String teamB;

    public String getTeamB() {
        return teamB;
    }

    @Expose
    @SerializedName("team_b_id")
    private int teamBId;

    public int getTeamBId() {
        return teamBId;
    }

    @Expose
    @SerializedName("task_url")
    private String taskUrl;

    public String getTaskUrl() {
        return taskUrl;
    }

    /**
     * GuessHistory also carries final_lucre, with the same int type.
     */
    @Expose
    @SerializedName("final_lucre")
    private int finalLucre;

    public int getFinalLucre() {
        return finalLucre;
    }
}
