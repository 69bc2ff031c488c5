/*
 * Holds one group's cached attributes (id, name, icon, member counts, timestamps and a notify
 * flag) as a plain mutable record that is read and written through getters and setters. updateFrom
 * merges an IGroup into it without letting an empty name or a zero count overwrite values already
 * held. Notify starts as true, so a new record has notifications on until setNotify(false) is
 * called.
 */
package com.ixtevo.ff.group.manager;

import android.text.TextUtils;

import com.torvavan.group.IGroup;

public class GroupInfo {
    long id;

    String name;

    String icon;
    int userCount;
    int maxMember;
    long createTime;
    long updateTime;
    long lastMsgTime;

    boolean notify = true;

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setId(long id) {
        this.id = id;
    }
    /**
     * The id is always copied, but the name only when it is non-empty and the user count only when
     * it is non-zero; for example, an IGroup with name "" and count 0 changes only the id and
     * leaves the old name and count as they were.
     */
    public void updateFrom(IGroup group){
        this.id = group.getID();
        if (!TextUtils.isEmpty(group.getName())) {
            this.name = group.getName();
        }
        if (group.getUserCount() != 0) {
            userCount = group.getUserCount();
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public String getName() {
        return name;
    }

    public void setMaxMember(int maxMember) {
        this.maxMember = maxMember;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public long getId() {
        return this.id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public int getMaxMember() {
        return maxMember;
    }

    public boolean isNotify() {
        return this.notify;
    }

}
