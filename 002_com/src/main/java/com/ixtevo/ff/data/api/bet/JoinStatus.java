/*
 * Gson model with the int has_joined flag returned by betOrder; it is zero when absent.
 */
package com.ixtevo.ff.data.api.bet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JoinStatus {
    @Expose
    @SerializedName("has_joined")
    private int hasJoined;

    public int getHasJoined() {
        return hasJoined;
    }
}
