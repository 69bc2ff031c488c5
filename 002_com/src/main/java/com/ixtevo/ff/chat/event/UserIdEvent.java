/*
 * Mutable holder for a single user id, zero until setUserId is called.
 */
package com.ixtevo.ff.chat.event;

public class UserIdEvent {

    long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
