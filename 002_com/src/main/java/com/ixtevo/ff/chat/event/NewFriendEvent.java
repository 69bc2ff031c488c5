/*
 * Carries no data; FriendRequestController posts one on the default EventBus.
 */
package com.ixtevo.ff.chat.event;

/**
 * 有新朋友通知
 */
public class NewFriendEvent {

    public NewFriendEvent() {
    }
}
