/*
 * Paged list of matches for guessList; it adds the date string from the key date to the inherited
 * PagedData content.
 */
package com.ixtevo.ff.data.api.bet;

import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchDateGroup extends GenericsBeans.PagedData<Match> {
    @Expose
    @SerializedName("date")
    private String date;

    public String getDate() {
        return date;
    }
}
