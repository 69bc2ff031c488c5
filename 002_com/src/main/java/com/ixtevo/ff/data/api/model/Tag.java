package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 标签
 */
public class Tag implements Serializable {

    @Expose
    @SerializedName("tag_name")
    private String tagName;
    @Expose
    @SerializedName("tag_color")
    private String tagColor;
    /**
     * Boxed so a missing "tag_id" stays null rather than 0.
     */
    @Expose
    @SerializedName("tag_id")
    private Integer tagId;

    /**
     * @return The tagName
     */
    public String getTagName() {
        return tagName;
    }

    /**
     * @param tagName The tag_name
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * @return The tagColor
     */
    public String getTagColor() {
        return tagColor;
    }

    /**
     * @param tagColor The tag_color
     */
    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    /**
     * @return The tagId
     */
    public Integer getTagId() {
        return tagId;
    }

    /**
     * @param tagId The tag_id
     */
    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

}
