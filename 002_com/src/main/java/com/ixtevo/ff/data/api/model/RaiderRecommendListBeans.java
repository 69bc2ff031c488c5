/*
 * Gson model for a reply whose data key is a JSON array of ForumBeans.RaiderItem entries, read
 * straight into a list.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RaiderRecommendListBeans {

    public class Response extends ResponseBeans.BaseResponse {

        /**
         * The field is named items, but its accessors are getRows and setRows. The list starts
         * empty.
         */
        @Expose
        @SerializedName("data")
        private List<ForumBeans.RaiderItem> items = new ArrayList<>();

        public List<ForumBeans.RaiderItem> getRows() {
            return items;
        }

        public void setRows(List<ForumBeans.RaiderItem> items) {
            this.items = items;
        }
    }
}
