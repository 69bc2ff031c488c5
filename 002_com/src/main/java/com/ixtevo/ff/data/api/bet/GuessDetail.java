/*
 * Gson model for a guess detail: the match, the user's score, and a map of joins keyed by Integer.
 * Gson converts the JSON object's string keys to Integer and fails on keys that are not numbers.
 */
package com.ixtevo.ff.data.api.bet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class GuessDetail {
    @Expose
    @SerializedName("join")
    private Map<Integer, GuessJoin> joins = null;

    public Map<Integer, GuessJoin> getJoins() {
        return joins;
    }

    @Expose
    @SerializedName("match")
    private Match match;

    public Match getMatch() {
        return match;
    }

    @Expose
    @SerializedName("user")
    private UserScore user;

    public UserScore getUser() {
        return user;
    }
}
