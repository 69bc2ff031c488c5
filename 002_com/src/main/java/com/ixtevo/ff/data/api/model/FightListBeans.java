/*
 * Gson models for a paged list of FightInfoBean records: Response holds a Data under data, and
 * Data narrows the PagedData row accessor to the typed list.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public interface FightListBeans {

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

    public class Data extends ResponseBeans.PagedData {

        /**
         * Gson accepts either items or rows as the key for this list and writes it back as items.
         */
        @Expose
        @SerializedName(value = "items", alternate = "rows")
        private List<FightInfoBean> rows = new ArrayList<>();

        @Override
        public List<FightInfoBean> getRows() {
            return rows;
        }

        public void setRows(List<FightInfoBean> rows) {
            this.rows = rows;
        }
    }
}
