/*
 * Holds the shared state of one chat message, and subclasses decide its direction, whether it is a
 * group message, and which id names its conversation. The fields are package-private, so the
 * subclasses here read them directly, while other code goes through the accessors. Equality and
 * hashing use only localId, clientId, threadId and peerUid, so two objects with the same four ids
 * match even if their content, state or timestamps differ. Only msgId is read and written under
 * the object's lock; the other fields carry no synchronization.
 */
package com.ixtevo.ff.chat.message;

import com.ixtevo.ff.session.SessionManager;

import java.io.Serializable;

public abstract class BaseMessage implements Serializable {

    String extraJson;
    boolean outgoing;
    /**
     * Boxed, so it stays null until setDeleted is called, and getDeleted can return null.
     */
    Boolean deleted;

    /**
     * Both ids start at 0 until a setter runs, and unset ids still take part in equals and
     * hashCode.
     */
    long localId = 0;
    long msgId = 0;

    long senderUid;
    long timestamp;
    long expireTime;
    int sendState;

    short kind;
    short status;
    long receiverUid;
    long peerUid;
    long groupId;
    long clientId;
    int priority;
    int readState;
    int mediaType;
    String content;
    long threadId;
    long readTime;

    protected BaseMessage() {
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    public long getMsgId() {
        // Locks on this so a reader sees a value stored by setMsgId on another thread; no other
        // field shares this lock.
        synchronized (this) {
            return msgId;
        }
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public void setMsgId(long msgId) {
        synchronized (this) {
            this.msgId = msgId;
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setKind(short kind) {
        this.kind = kind;
    }

    public void setDeleted(boolean deleted) {
        // The primitive argument is autoboxed, so after any call the field is non-null.
        this.deleted = deleted;
    }

    public long getThreadId() {
        return threadId;
    }

    public void setReadState(int readState) {
        // once the read state is 8 it is never overwritten
        if (this.readState != 8) {
            this.readState = readState;
        }
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public abstract boolean isIncoming();

    public abstract boolean isGroup();

    public abstract long getConversationId();

    public void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getPeerUid() {
        return peerUid;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPeerUid(long peerUid) {
        this.peerUid = peerUid;
    }

    public long getReceiverUid() {
        return receiverUid;
    }

    public void setReceiverUid(long receiverUid) {
        this.receiverUid = receiverUid;
    }

    public int getDirection() {
        // Gives 0 for incoming and 1 otherwise; with the subclasses here a PrivateMessage always
        // gives 0 and a GroupMessage always gives 1.
        return isIncoming() ? 0 : 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        // Compares exact classes, so a PrivateMessage and a GroupMessage with the same ids are
        // never equal.
        if (getClass() != o.getClass())
            return false;
        final BaseMessage other = (BaseMessage) o;
        // Identity is localId, clientId, threadId and peerUid; the result does not depend on the
        // session.
        if (localId != other.localId)
            return false;
        if (clientId != other.clientId)
            return false;
        if (threadId != other.threadId)
            return false;
        if (peerUid != other.peerUid)
            return false;
        return true;
    }

    public long getSenderUid() {
        return senderUid;
    }

    public void setSenderUid(long senderUid) {
        this.senderUid = senderUid;
    }

    public short getKind() {
        return kind;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public short getStatus() {
        return status;
    }

    public boolean isToCurrentUser() {
        // Compares with SessionManager.getImid() on each call, so the answer can change if that id
        // changes.
        return receiverUid == SessionManager.getImid();
    }

    public boolean isToOtherUser() {
        return !isToCurrentUser();
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each long is folded to an int by XOR of its high and low halves, then mixed with the
        // multiplier 31; with all four ids 0 the steps give 31, 961, 29791 and finally 923521.
        result = prime * result + (int) (localId ^ (localId >>> 32));
        result = prime * result + (int) (clientId ^ (clientId >>> 32));
        result = prime * result + (int) (threadId ^ (threadId >>> 32));
        // Must stay in step with the peerUid comparison in equals, or equal messages could hash
        // differently.
        result = prime * result + (int) (peerUid ^ (peerUid >>> 32));
        return result;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public int getSendState() {
        return sendState;
    }

    public void setLocalId(long id) {
        this.localId = id;
    }

    public String getContent() {
        return content;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public int getReadState() {
        return readState;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getReadTime() {
        return readTime;
    }

    public int getPriority() {
        return priority;
    }

    public long getLocalId() {
        return localId;
    }

    public long getClientId() {
        return clientId;
    }

    public Boolean getDeleted() {
        return deleted;
    }
}
