/*
 * Holds a user profile that Gson reads from replies spelling keys either way, such as "Fuserid" or
 * "user_id". copy overwrites one bean from another field by field, and getShowName picks the name
 * to display.
 */
package com.ixtevo.ff.data.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户信息数据模型
 */
public class UserBean implements Serializable{

    /**
     * The alternate names are accepted only when reading; Gson always writes the value name, so a
     * bean read from "user_id" is written back as "Fuserid". If both names appear in one object,
     * the one read last wins.
     */
    @Expose
    @SerializedName(value = "Fuserid", alternate = {"user_id"})
    private long userId;

    @Expose
    @SerializedName(value = "Fname", alternate = {"user_name"})
    private String name;

    @Expose
    @SerializedName(value = "Fnickname", alternate = {"nickname"})
    private String nickname;

    @Expose
    @SerializedName(value = "Fmobile", alternate = {"mobile"})
    private String mobile;

    @Expose
    @SerializedName("sex")
    private int sex;

    @Expose
    @SerializedName("city")
    private String city;      // 所在城市

    @Expose
    @SerializedName(value = "Ficon", alternate = {"icon"})
    private String icon;

    @Expose
    @SerializedName("type")
    private int type;		//用户类型

    /**
     * follow and fans are display strings from the "_txt" keys, not numbers, so they cannot be
     * used for arithmetic without parsing.
     */
    @Expose
    @SerializedName("attention_num_txt")
    private String follow;    // 关注数

    @Expose
    @SerializedName("fan_num_txt")
    private String fans;      // 粉丝数

    @Expose
    @SerializedName("relation")
    private int relation;	//与当前用户的关系


    /**
     * Copies all eleven fields, so a field added to the class must be added here too; a null
     * argument leaves this bean unchanged. The method locks this bean, so two copy calls into the
     * same bean do not interleave.
     */
    public synchronized void copy(UserBean user) {
        if (user != null) {
            this.userId = user.userId;
            this.name = user.name;
            this.nickname = user.nickname;
            this.mobile = user.mobile;
            this.sex = user.sex;
            this.city = user.city;
            this.icon = user.icon;
            this.type = user.type;
            this.follow = user.follow;
            this.fans = user.fans;
            this.relation = user.relation;
        }
    }

    public long getUserId() {
        return userId;
    }

    public String getShowName() {
        // TextUtils.isEmpty is true for both null and "", so a nickname of "" falls back to
        // mobile, and the result is null when both are missing.
        if(TextUtils.isEmpty(nickname)){
            return mobile;
        }
        return nickname;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }
}
