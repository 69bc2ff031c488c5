/*
 * Message subtype for one-to-one chats: it always reports incoming and not a group, and names the
 * conversation by the other party's uid.
 */
package com.ixtevo.ff.chat.message;

import com.ixtevo.ff.session.SessionManager;

public class PrivateMessage extends BaseMessage {

    @Override
    public boolean isIncoming() {
        return true;
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    @Override
    public long getConversationId() {
        // If the current user received it, the other party is the sender, otherwise the receiver;
        // with current id 10, a message from 20 to 10 gives 20 and one from 10 to 30 gives 30.
        return SessionManager.getImid() == receiverUid ? senderUid : receiverUid;
    }
}
