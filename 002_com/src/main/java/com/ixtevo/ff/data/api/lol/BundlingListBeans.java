/*
 * Gson models for a paged response that lists PlayerInfo entries. Response reads the "data" key
 * into a Data object, and Data builds on the shared paged base, passing its items on through
 * getRows.
 */
package com.ixtevo.ff.data.api.lol;

import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BundlingListBeans {

    public class Data extends ResponseBeans.PagedData {
        /**
         * The list starts empty, so getItems returns null only if setItems was given null.
         */
        @Expose
        @SerializedName("items")
        private List<PlayerInfo> items = new ArrayList<PlayerInfo>();

        public List<PlayerInfo> getItems() {
            return this.items;
        }

        public void setItems(List<PlayerInfo> data) {
            this.items = data;
        }

        /**
         * Returns the same items list, with a raw type, so code working with the paged base can
         * treat the players as rows.
         */
        @Override
        public List getRows() {
            return getItems();
        }
    }

    public class Response extends ResponseBeans.BaseResponse {

        /**
         * This field is null when the response has no "data" key.
         */
        @Expose
        @SerializedName("data")
        private BundlingListBeans.Data data;

        public BundlingListBeans.Data getData() {
            return this.data;
        }

        public void setData(BundlingListBeans.Data data) {
            this.data = data;
        }
    }
}
