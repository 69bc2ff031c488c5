/*
 * Share content, built either by Gson from a reply or locally with the four-argument constructor.
 * Java serialization and Gson both skip the transient thumbBmp, so a copy passed through either of
 * them comes back without the image.
 */
package com.ixtevo.ff.data.api.model;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a share shows (title, description, link, image) and what it reports when done (type, id).
 */
public class ShareModel implements Serializable {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * The JSON key url maps to targetUrl, and img in the next field maps to imageUrl.
     */
    @Expose
    @SerializedName("url")
    private String targetUrl;

    @Expose
    @SerializedName("img")
    private String imageUrl;

    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("id")
    private long id;

    /** The loaded image, set before sharing to WeChat; not sent. */
    private transient Bitmap thumbBmp;

    /**
     * Used by Gson, which calls it before filling the fields from the JSON.
     */
    public ShareModel() {
    }

    /**
     * type and id stay 0 here; set them with setType and setId when the share needs them.
     */
    public ShareModel(String title, String description, String targetUrl, String imageUrl) {
        this.title = title;
        this.description = description;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Bitmap getThumbBmp() {
        return thumbBmp;
    }

    public void setThumbBmp(Bitmap thumbBmp) {
        this.thumbBmp = thumbBmp;
    }
}
