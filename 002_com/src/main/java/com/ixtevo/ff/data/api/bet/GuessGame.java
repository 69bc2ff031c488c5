/*
 * Gson model pairing a game id (gid) with its name (gname). The no-argument constructor serves
 * deserialization, and the two-argument one lets code build entries directly.
 */
package com.ixtevo.ff.data.api.bet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuessGame {
    @Expose
    @SerializedName("gid")
    private int gameId;
    @Expose
    @SerializedName("gname")
    private String gameName;

    public GuessGame() {
    }

    public GuessGame(int gameId, String gameName) {
        this.gameId = gameId;
        this.gameName = gameName;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }
}
