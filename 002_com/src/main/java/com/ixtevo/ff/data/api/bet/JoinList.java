/*
 * Gson model carrying one HTML string, from the key join_list_html, for the recentJoinList
 * endpoint.
 */
package com.ixtevo.ff.data.api.bet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JoinList {
    @Expose
    @SerializedName("join_list_html")
    private String joinListHtml;

    public String getJoinListHtml() {
        return joinListHtml;
    }
}
