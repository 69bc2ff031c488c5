package com.ixtevo.ff.data.api.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Bean for a paged response whose rows each hold a task description, creation time and score.
 */
public class IntegralBeans {
    public class Response extends ResponseBeans.PagedResponse {
        @a_2 @c_2(a = "data")
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    public class Data extends ResponseBeans.PagedData {
        @a_2 @c_2(a = "rows")
        private List<Row> rows = new ArrayList<>();

        public List<Row> getRows() {
            return rows;
        }

        public void setRows(List<Row> rows) {
            this.rows = rows;
        }
    }

    public class Row implements Serializable{
        @a_2 @c_2(a = "task_desc")
        private String taskDesc;

        @a_2 @c_2(a = "Fcreatetime")
        private String createTime;

        /**
         * Kept as a string exactly as sent, so any arithmetic needs parsing first.
         */
        @a_2 @c_2(a = "score")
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
