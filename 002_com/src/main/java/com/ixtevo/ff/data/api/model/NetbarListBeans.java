/*
 * Gson model for a paged list of netbars. Response holds Data under data, and Data holds
 * NetbarBean rows, overriding the ResponseBeans paged accessors with concrete types.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NetbarListBeans {

    public class Data extends ResponseBeans.PagedData {

        /**
         * Reads the array from "items" or its alternate "rows", so both reply shapes fill the same
         * list. Gson writes it back as "items".
         */
        @Expose
        @SerializedName(value = "items", alternate = "rows")
        private List<NetbarBean> rows = new ArrayList<>();

        @Override
        public List<NetbarBean> getRows() {
            return rows;
        }

        public void setRows(List<NetbarBean> rows) {
            this.rows = rows;
        }
    }

    public class Response extends ResponseBeans.PagedResponse {

        @Expose
        @SerializedName("data")
        private Data data;

        @Override
        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }
}
