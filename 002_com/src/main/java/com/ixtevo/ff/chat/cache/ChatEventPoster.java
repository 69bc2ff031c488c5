/*
 * Wraps each chat change in its own event object and posts it on the default EventBus. Subscribers
 * learn of thread, message and loading changes without holding a reference to the caches. Every
 * method is static, builds a fresh event, copies its arguments into the event's fields and posts
 * it.
 */
package com.ixtevo.ff.chat.cache;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.event.UserIdEvent;
import com.ixtevo.ff.chat.model.ChatEntry;
import com.ixtevo.ff.chat.model.ChatState;
import com.ixtevo.ff.chat.model.ItemHolder;
import com.ixtevo.ff.chat.model.ItemSelectEvent;
import com.ixtevo.ff.chat.model.ItemUpdateEvent;
import com.ixtevo.ff.chat.model.MsgRevEvent;
import com.ixtevo.ff.chat.model.ChatUpdateEvent;
import com.ixtevo.ff.chat.model.ThreadMeta;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ChatEventPoster {


    public static void postThreadsChanged() {
        ChatUpdateEvent e = new ChatUpdateEvent();
        EventBus.getDefault().post(e);
    }

    public static void postMessagesCleared(long uid) {
        UserIdEvent e = new UserIdEvent();
        e.setUserId(uid);
        EventBus.getDefault().post(e);
    }

    /**
     * The thread type is stored as the event's state and the thread id as its sequence.
     */
    public static void postUnreadChanged(long threadId, int threadType) {
        ChatEntry e = new ChatEntry();
        e.setState(threadType);
        e.setSequence(threadId);
        EventBus.getDefault().post(e);
    }

    /**
     * Arguments are copied in order: the first becomes the thread id, the int second becomes the
     * type and the long third becomes the timestamp. ThreadCacheManager.resolveThreadId passes
     * uid, thread type and the new row id, in that order.
     */
    public static void postThreadUpdated(long threadId, int uid, long threadType) {
        ThreadMeta e = new ThreadMeta();
        e.setThreadId(threadId);
        e.setType(uid);
        e.setTimestamp(threadType);
        EventBus.getDefault().post(e);
    }

    public static void postItemUpdated(BaseMessage message) {
        ItemUpdateEvent e = new ItemUpdateEvent();
        e.setItem(message);
        EventBus.getDefault().post(e);
    }

    /**
     * Carries the anchor message, the requested count, the loaded list (which may be null) and
     * whether the cache's latest message differs from the first loaded item.
     */
    public static void postChatState(BaseMessage baseMessage, int count, ArrayList<BaseMessage> list, boolean hasMore) {
        ChatState e = new ChatState();
        e.setCurrent(baseMessage);
        e.setCount(count);
        e.setItems(list);
        e.setHasMore(hasMore);
        EventBus.getDefault().post(e);
    }

    public static void postMessageRevoked(BaseMessage current) {
        MsgRevEvent e = new MsgRevEvent();
        e.setItem(current);
        EventBus.getDefault().post(e);
    }

    public static void postItemHolder(BaseMessage e) {
        ItemHolder holder = new ItemHolder();
        holder.setItem(e);
        EventBus.getDefault().post(holder);
    }

    public static void postItemSelected(BaseMessage msg) {
        ItemSelectEvent e = new ItemSelectEvent();
        e.setItem(msg);
        EventBus.getDefault().post(e);
    }
}
