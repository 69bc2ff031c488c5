/*
 * Holds one row of the conversation list: who the thread is with, the type and content of its last
 * message, unread and mention counts, and time fields for sorting, pinning, reminders and drafts.
 * Identity is only threadType plus uid, so two items for the same thread are equal whatever their
 * counts or content, and sets or maps keyed by them keep one entry per thread. ChatUtil reads
 * msgType and content to build the snippet shown for the row.
 */
package com.ixtevo.ff.chat.message;

import java.io.Serializable;

public class ConversationItem implements Serializable {

    long rowId;
    int threadType;
    long uid;
    short msgType;
    short subType;
    String content;
    String title;
    int state;
    long readSeq;
    long lastMsgId;
    int unreadCount;
    long lastEditTime;
    long pinTime;
    int atCount;
    /**
     * Starts false, while visible starts true, so a new item is unstarred and visible until set
     * otherwise.
     */
    boolean starred = false;
    long sortTime;
    long remindTime;
    boolean visible = true;
    boolean muted;
    long draftTime;

    public long getRowId() {
        return rowId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setThreadType(int threadType) {
        this.threadType = threadType;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setMsgType(short msgType) {
        this.msgType = msgType;
    }

    public int getThreadType() {
        return threadType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setSubType(short subType) {
        this.subType = subType;
    }

    public long getUid() {
        return uid;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setReadSeq(long readTime) {
        this.readSeq = readTime;
    }

    public long getReadSeq() {
        return readSeq;
    }

    public void setAtCount(int atCount) {
        this.atCount = atCount;
    }

    public void setLastMsgId(long lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public long getLastMsgId() {
        return lastMsgId;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public short getMsgType() {
        return msgType;
    }

    public void setLastEditTime(long lastEditTime) {
        this.lastEditTime = lastEditTime;
    }

    public short getSubType() {
        return subType;
    }

    public void setPinTime(long pinTime) {
        this.pinTime = pinTime;
    }

    public long getSortTime() {
        return sortTime;
    }

    public void setDraftTime(long draftTime) {
        this.draftTime = draftTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) {
            return false;
        } else {
            ConversationItem target = (ConversationItem) o;
            // Only threadType and uid are compared; hashCode uses the same two fields, so equal
            // items hash alike.
            if (threadType != target.threadType) {
                return false;
            }
            if (uid != target.uid) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Computes (31 + threadType) * 31 + folded uid; for example threadType 1 and uid 5 give 32
        // * 31 + 5 = 997.
        int result = 31;
        result += threadType;
        result *= 31;
        result += (int) (uid ^ (uid >>> 32));
        return result;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }

    public long getLastEditTime() {
        return lastEditTime;
    }

    public long getPinTime() {
        return pinTime;
    }

    public int getAtCount() {
        return atCount;
    }

    public long getDraftTime() {
        return draftTime;
    }

    public long getRemindTime() {
        return remindTime;
    }

    @Deprecated
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Deprecated
    public boolean isVisible() {
        return visible;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isStarred() {
        return starred;
    }
}
