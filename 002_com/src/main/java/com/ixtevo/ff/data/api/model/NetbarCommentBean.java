/*
 * Gson model for one user comment on a netbar: star scores, text, images, ordering values and the
 * author's UserBean, all Serializable. Each exposed field maps one snake_case key to a camelCase
 * field. It also carries a local flag, isOpen, which has no @Expose, so a Gson instance that
 * handles only exposed fields neither reads nor writes it. Java serialization still keeps that
 * flag because it is not transient.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NetbarCommentBean implements Serializable {


    /**
     * avgStar and the four other star fields (configStar, envStar, serviceStar, speedStar) are
     * primitive ints that read 0 when their keys are missing, so a missing score looks like a zero
     * score.
     */
    @Expose
    @SerializedName("avg_star")
    private int avgStar;

    @Expose
    @SerializedName("config_star")
    private int configStar;

    @Expose
    @SerializedName("content")
    private String content;

    /**
     * createTime is an int taken from a JSON number, while updateTime below is kept as a String,
     * so the two times arrive in different forms.
     */
    @Expose
    @SerializedName("create_time")
    private int createTime;

    @Expose
    @SerializedName("display_order")
    private int displayOrder;

    @Expose
    @SerializedName("env_star")
    private int envStar;

    @Expose
    @SerializedName("floor")
    private int floor;

    @Expose
    @SerializedName("id")
    private int id;

    /**
     * Unlike the other list fields in these models, this starts as null. getImg returns null, not
     * an empty list, when the comment has no img key, so check for null before iterating.
     */
    @Expose
    @SerializedName("img")
    private ArrayList<String> img = null;
    @Expose
    @SerializedName("netbar_id")
    private long netbarId;

    @Expose
    @SerializedName("object_id")
    private String objectId;

    @Expose
    @SerializedName("price")
    private int price;

    @Expose
    @SerializedName("service_star")
    private int serviceStar;

    @Expose
    @SerializedName("speed_star")
    private int speedStar;

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("update_time")
    private String updateTime;

    @Expose
    @SerializedName("user_id")
    private int userId;

    /**
     * Nested author object. Java serialization of a comment also serializes this field, so it
     * succeeds only when a non-null userInfo is itself Serializable.
     */
    @Expose
    @SerializedName("user_info")
    private UserBean userInfo;

    /**
     * Local display state with no JSON key. It defaults to false and is set through setOpen and
     * read through isOpen.
     */
    private boolean isOpen;

    public int getAvgStar() {
        return avgStar;
    }

    public int getConfigStar() {
        return configStar;
    }

    public String getContent() {
        return content;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getEnvStar() {
        return envStar;
    }

    public int getFloor() {
        return floor;
    }

    public int getId() {
        return id;
    }

    public ArrayList<String> getImg() {
        return img;
    }

    public long getNetbarId() {
        return netbarId;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getPrice() {
        return price;
    }

    public int getServiceStar() {
        return serviceStar;
    }

    public int getSpeedStar() {
        return speedStar;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setAvgStar(int avgStar) {
        this.avgStar = avgStar;
    }

    public void setConfigStar(int configStar) {
        this.configStar = configStar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setEnvStar(int envStar) {
        this.envStar = envStar;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(ArrayList<String> img) {
        this.img = img;
    }

    public void setNetbarId(long netbarId) {
        this.netbarId = netbarId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setServiceStar(int serviceStar) {
        this.serviceStar = serviceStar;
    }

    public void setSpeedStar(int speedStar) {
        this.speedStar = speedStar;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

}
