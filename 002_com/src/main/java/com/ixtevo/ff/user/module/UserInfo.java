/*
 * Holds one user's profile, identified by user id, with display fields and per-user flags that are
 * stored in user_info. Objects are mutable and are shared through the provider's cache, so a
 * setter or updateFromBean call changes what every holder sees. Equality and hash use only the
 * user id.
 */
package com.ixtevo.ff.user.module;

import android.text.TextUtils;

import com.ixtevo.ff.data.api.model.UserBean;

public class UserInfo {
    long userId;
    String nickname;
    String icon;
    int type;
    boolean notify;
    int relation;
    boolean needShowHiTip;

    /**
     * Defaults agree with the table defaults for notify and need_show_hi_tip (both 1) and relation
     * (0); type starts at 1.
     */
    public UserInfo(long userId) {
        this.userId = userId;
        this.type = 1;
        this.notify = true;
        this.needShowHiTip = true;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * An empty nickname or icon from the server keeps the current value, while type, relation and
     * the id itself are always overwritten.
     */
    public void updateFromBean(UserBean userBean) {
        this.userId = userBean.getUserId();
        if (!TextUtils.isEmpty(userBean.getNickname())) {
            this.nickname = userBean.getNickname();
        }
        if (!TextUtils.isEmpty(userBean.getIcon())) {
            this.icon = userBean.getIcon();
        }
        this.type = userBean.getType();
        this.relation = userBean.getRelation();
    }


    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public void setNotify(boolean notify) {
        this.notify = notify;
    }


    public boolean isOwner() {
        // Type 2 marks the owner; the constructor's default of 1 does not.
        return type == 2;
    }

    public long getUserId() {
        return userId;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }


    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNeedShowHiTip(boolean needShowHiTip) {
        this.needShowHiTip = needShowHiTip;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserInfo userInfo = (UserInfo) o;

        // Only the id is compared, so two objects for user 42 with different nicknames are equal.
        return userId == userInfo.userId;

    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of the id together, giving the same value as
        // Long.hashCode.
        return (int) (userId ^ (userId >>> 32));
    }

    public boolean isNotify() {
        return notify;
    }

    public int getRelation() {
        return relation;
    }

    public boolean isNeedShowHiTip() {
        return needShowHiTip;
    }
}
