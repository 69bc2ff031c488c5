/*
 * Gson model of one ready reply under a post, read from id, content and img_url.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A ready-made reply offered under a post.
 */
public class QuickCommentBean {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("content")
    private String content;

    /**
     * Null when the reply has no img_url.
     */
    @Expose
    @SerializedName("img_url")
    private String imgUrl;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
