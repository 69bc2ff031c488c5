package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the paged team-member reply types; classes nested in an interface are implicitly public
 * and static, so both can be created without an outer instance.
 */
public interface TeamApplicationBeans {
    class Response extends ResponseBeans.PagedResponse {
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

    class Data extends ResponseBeans.PagedData {
        /**
         * Data has a no-arg constructor, so a reply with no "rows" key keeps this empty list
         * instead of null.
         */
        @Expose
        @SerializedName("rows")
        private List<TeamMemberBean> rows = new ArrayList<>();

        @Override
        public List<TeamMemberBean> getRows() {
            return rows;
        }

        public void setRows(List<TeamMemberBean> rows) {
            this.rows = rows;
        }
    }
}
