/*
 * Gson-mapped response models for the video endpoints. VideoMainResponse wraps a Data object that
 * holds a category list and a video list. VideoCategoryResponse wraps VideoCategoryData, whose
 * item list is read from a second nested "data" key. VideoListResponse reuses
 * AssistRaiderListBeans.Response unchanged. Only fields marked @Expose and named by
 * @SerializedName take part in the JSON mapping.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VideoListBeans {
    public class VideoMainResponse extends ResponseBeans.BaseResponse {
        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        @Expose
        @SerializedName("data")
        private Data data;
    }

    public class Data {
        public List<ClassificationBeans.Classification> getCategory() {
            return category;
        }

        public void setCategory(List<ClassificationBeans.Classification> category) {
            this.category = category;
        }

        public AssistMainListBeans.VideoList getVideoList() {
            return videoList;
        }

        public void setVideoList(AssistMainListBeans.VideoList videoList) {
            this.videoList = videoList;
        }


        /**
         * The empty-list initializer applies only when an instance is built by its constructor;
         * when Gson reads the "category" key, its value replaces this list.
         */
        @Expose
        @SerializedName("category")
        private List<ClassificationBeans.Classification> category = new ArrayList<>();
        @Expose
        @SerializedName("video_list")
        private AssistMainListBeans.VideoList videoList;
    }

    /**
     * Adds no fields or methods, so its JSON shape is exactly that of
     * AssistRaiderListBeans.Response under a video-specific type name.
     */
    public class VideoListResponse extends AssistRaiderListBeans.Response {

    }

    public class VideoCategoryResponse extends ResponseBeans.BaseResponse {
        public VideoCategoryData getData() {
            return data;
        }

        public void setData(VideoCategoryData data) {
            this.data = data;
        }

        @Expose
        @SerializedName("data")
        private VideoCategoryData data;
    }

    public class VideoCategoryData {

        public List<VideoCategoryItem> getCategory() {
            return category;
        }

        public void setCategory(List<VideoCategoryItem> category) {
            this.category = category;
        }

        /**
         * Mapped from the key "data", not "category", so the category items arrive as data.data in
         * the full response.
         */
        @Expose
        @SerializedName("data")
        private List<VideoCategoryItem> category = new ArrayList<>();


    }

    /**
     * The only static nested class here, so an item can be created without an enclosing
     * VideoListBeans instance.
     */
    public static class VideoCategoryItem {

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Being an int, the id reads as 0 when the key is absent.
         */
        @Expose
        @SerializedName("id")
        private int id;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("logo")
        private String logo;


        /**
         * The time is kept as the raw JSON string; nothing here parses it.
         */
        @Expose
        @SerializedName("time")
        private String time;

    }
}
