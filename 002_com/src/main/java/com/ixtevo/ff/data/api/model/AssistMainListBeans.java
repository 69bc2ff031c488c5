/*
 * Models one JSON reply that carries two paged lists of ForumBeans.RaiderItem side by side, one
 * under "text_list" and one under "video_list". Response holds Data under "data", and Data holds
 * one TextList and one VideoList. Each of those extends ResponseBeans.PagedData and hands its
 * items to the paging code through getRows. TextList and VideoList are field-for-field the same
 * and differ only in which key of Data fills them.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AssistMainListBeans {

    public class Data {

        @Expose
        @SerializedName("text_list")
        private TextList textList;

        @Expose
        @SerializedName("video_list")
        private VideoList videoList;

        public TextList getTextList() {
            return textList;
        }

        public VideoList getVideoList() {
            return videoList;
        }

        public void setTextList(TextList textList) {
            this.textList = textList;
        }

        public void setVideoList(VideoList videoList) {
            this.videoList = videoList;
        }
    }

    public class TextList extends ResponseBeans.PagedData {
        /**
         * Only the key "items" is read here, while the raider list reply also accepts "rows".
         */
        @SerializedName(value = "items")
        @Expose
        private List<ForumBeans.RaiderItem> items = new ArrayList<>();

        @Override
        public List<ForumBeans.RaiderItem> getRows() {
            return items;
        }

        /**
         * Keeps the caller's list itself rather than a copy, so later edits to that list show
         * through getRows.
         */
        public void setRows(List<ForumBeans.RaiderItem> rows) {
            this.items = rows;
        }
    }

    public class VideoList extends ResponseBeans.PagedData {
        @SerializedName(value = "items")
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

    public class Response extends ResponseBeans.BaseResponse {
        @SerializedName("data")
        @Expose
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }
}
