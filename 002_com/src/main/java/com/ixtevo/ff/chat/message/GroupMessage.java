/*
 * Message subtype for group chats: it is never incoming, always reports a group, and uses groupId
 * as its conversation id, so getDirection always gives 1.
 */
package com.ixtevo.ff.chat.message;

public class GroupMessage extends BaseMessage {

    @Override
    public boolean isIncoming() {
        return false;
    }

    @Override
    public boolean isGroup() {
        return true;
    }

    @Override
    public long getConversationId() {
        return groupId;
    }
}
