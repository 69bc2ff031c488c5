/*
 * Mutable pair of a user id and an int status, both 0 until set; the setters take any value
 * without checks.
 */
package com.ixtevo.ff.chat.event;

public class MessageAckEvent {

    long userId;
    int status;

    public long getUserId() {
        return userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }
}
