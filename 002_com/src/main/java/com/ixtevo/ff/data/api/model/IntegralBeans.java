/*
 * Gson models for a paged list of score records: Response holds Data under "data", and Data holds
 * the page's Row entries under "rows", with paging fields coming from the ResponseBeans base
 * classes.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IntegralBeans {
    public class Response extends ResponseBeans.PagedResponse {
        @Expose @SerializedName(value = "data")
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    public class Data extends ResponseBeans.PagedData {
        /**
         * Starts as an empty list when a constructor runs; a JSON null still overwrites it.
         */
        @Expose @SerializedName(value = "rows")
        private List<Row> rows = new ArrayList<>();

        public List<Row> getRows() {
            return rows;
        }

        public void setRows(List<Row> rows) {
            this.rows = rows;
        }
    }

    public class Row implements Serializable{
        @Expose @SerializedName(value = "task_desc")
        private String taskDesc;

        /**
         * The Java name createTime maps to the key Fcreatetime, and the time is kept as raw text.
         */
        @Expose @SerializedName(value = "Fcreatetime")
        private String createTime;

        /**
         * A String, so any arithmetic on the score needs parsing first.
         */
        @Expose @SerializedName(value = "score")
        private String score;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
