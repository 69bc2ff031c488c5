/*
 * Models a paged reply whose "data" object is one page of ForumBeans.RaiderItem. Response narrows
 * getData to this Data, so callers get typed rows without casting.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AssistRaiderListBeans {

    public static class Response extends ResponseBeans.PagedResponse {
        @SerializedName("data")
        @Expose
        private Data data;

        @Override
        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    public class Data extends ResponseBeans.PagedData {
        /**
         * Gson fills this from either "items" or "rows", so both reply shapes land in the same
         * list, and getRows returns it unchanged.
         */
        @SerializedName(value = "items", alternate = "rows")
        @Expose
        private List<ForumBeans.RaiderItem> items = new ArrayList<>();

        @Override
        public List<ForumBeans.RaiderItem> getRows() {
            return items;
        }

        public void setRows(List<ForumBeans.RaiderItem> rows) {
            this.items = rows;
        }
    }

}
