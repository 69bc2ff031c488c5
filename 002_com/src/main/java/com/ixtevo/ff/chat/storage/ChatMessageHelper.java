/*
 * Static helpers that build `ConversationItem` thread summaries and decide whether a message
 * should be acted on, reading session state through `SessionManager`. `createMessageBean` gives an
 * empty summary with fixed defaults. `toMessageBean` copies message fields into a summary and
 * derives its flags through `isSystemMessage`, `isFromOthers` and `isNotifiable`. `shouldSend`
 * rejects messages for the chat currently open.
 */
package com.ixtevo.ff.chat.storage;

import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.ConversationItem;
import com.ixtevo.ff.chat.message.MessageExtras;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.user.module.UserModule;

public class ChatMessageHelper {

    /**
     * The empty summary has state 4, all counters and times 0, is visible and is not starred.
     */
    public static ConversationItem createMessageBean(long uid, int type) {
        ConversationItem item = new ConversationItem();
        item.setThreadType(type);
        item.setUid(uid);
        item.setReadSeq(0);
        item.setLastMsgId(0);
        item.setMsgType((short) 0);
        item.setSubType((short) 0);
        item.setSortTime(0);
        item.setUnreadCount(0);
        item.setContent("");
        item.setTitle("");
        item.setState(4);
        item.setLastEditTime(0);
        item.setPinTime(0);
        item.setAtCount(0);
        item.setDraftTime(0);
        item.setRemindTime(0);
        item.setVisible(true);
        item.setStarred(false);
        return item;
    }

    public static boolean shouldSend(BaseMessage message) {
        // A message in the open chat returns false. Kind 7 returns `isHidden`, which is always
        // false, so kind 7 never passes. Every other kind returns true.
        if (isCurrentChat(message)) {
            return false;
        }
        if (message.getKind() == 7) {
            return isHidden(message);
        }
        return true;
    }

    public static boolean isCurrentChat(BaseMessage message) {
        ChatController controller = SessionManager.getChatManager();
        if (controller != null) {
            MessageExtras.ThreadKey key = controller.getThreadKey();
            // Both the conversation id and the direction must match; a missing controller or key
            // yields false.
            if (key != null && key.uid == message.getConversationId() &&
                    key.type == message.getDirection()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHidden(BaseMessage message) {
        return false;
    }

    public static boolean isSystemMessage(BaseMessage message) {
        // Only read states 3 and 19 count.
        return (
                message.getReadState() == 3
                        || message.getReadState() == 19
        );
    }

    public static boolean isFromOthers(BaseMessage message) {
        long peerId = message.getReceiverUid();
        // True only for incoming messages whose receiver uid differs from the session's own im id.
        return message.isIncoming() && (peerId != SessionManager.getImid());
    }

    public static ConversationItem toMessageBean(BaseMessage message) {
        ConversationItem item = new ConversationItem();
        item.setThreadType(message.isGroup() ? 1 : 0);
        item.setUid(message.getConversationId());
        // Fields cross to differently named setters, for example receiver uid into last message id
        // and send state into unread count, so a change must check both sides.
        item.setReadSeq(message.getPeerUid());
        item.setLastMsgId(message.getReceiverUid());
        item.setMsgType(message.getKind());
        item.setSubType(message.getStatus());
        item.setSortTime(message.getTimestamp());
        item.setUnreadCount(message.getSendState());
        item.setContent(message.getContent());
        item.setTitle("");
        item.setState(message.getReadState());
        // These flags are stored as 0 or 1 in numeric fields; media type 1 gives 1.
        item.setLastEditTime(message.getMediaType() == 1 ? 1 : 0);
        item.setPinTime(isSystemMessage(message) ? 1 : 0);
        item.setAtCount(isFromOthers(message) ? 1 : 0);
        item.setDraftTime(0);
        item.setRemindTime(0);
        item.setVisible(true);
        item.setStarred(isNotifiable(message));
        return item;
    }

    private static boolean isNotifiable(BaseMessage message) {
        UserModule module = SessionManager.getUserModule();
        // Needs a user module, a non-group message and a receiver other than self. It then needs a
        // receiver that is not the owner and a kind other than 263. For example, relation 2
        // returns true and relation 3 returns false.
        if (module != null && !message.isGroup() && message.getReceiverUid() != SessionManager.getImid()) {
            if (!module.getUserInfo(message.getReceiverUid()).isOwner() && message.getKind() != 263) {
                int relation = module.getRelation(message.getReceiverUid());
                return (relation != 1 && relation != 3);
            }
        }
        return false;
    }

}
