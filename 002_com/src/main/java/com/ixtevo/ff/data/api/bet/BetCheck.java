/*
 * Gson model holding one status text, read from the JSON key status_txt.
 */
package com.ixtevo.ff.data.api.bet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BetCheck {
    @Expose
    @SerializedName("status_txt")
    private String statusText;

    public String getStatusText() {
        return statusText;
    }
}
