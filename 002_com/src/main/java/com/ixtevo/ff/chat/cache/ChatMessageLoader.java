/*
 * Loads a window of messages around a given message from the session's chat cache. It posts the
 * window as a ChatState event, together with a flag telling whether the cache's latest message
 * lies outside that window.
 */
package com.ixtevo.ff.chat.cache;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.session.SessionManager;

import java.util.ArrayList;

public class ChatMessageLoader {

    private BaseMessage message;
    private long threadId;
    private int count;
    private ArrayList<BaseMessage> messages;
    private boolean hasMore;

    public ChatMessageLoader() {
    }

    /**
     * A null message or a count of 0 does nothing and posts no event.
     */
    public void load(BaseMessage msg, int count) {
        if (msg != null && count != 0) {
            message = msg;
            this.count = count;
            threadId = msg.getConversationId();

            messages = SessionManager.getChatManager().getCache().listMessagesAround(message, this.count);
            BaseMessage lastCached = null;
            if (messages != null && messages.size() > 0) {
                lastCached = messages.get(0);
            }
            //判断现在的最后一条消息是否和缓存中的不一致
            //如果不同则说明当前缓存中没有后面的消息
            BaseMessage current = SessionManager.getChatManager().getCache().findMessage(message.getThreadId(), message.getDirection());
            // hasMore is only ever set to true here, so it stays false when either lookup returns
            // nothing or the two messages are equal.
            if (current != null && lastCached != null && !lastCached.equals(current)) {
                hasMore = true;
            }
            ChatEventPoster.postChatState(message, this.count, messages, hasMore);
        }
    }
}
