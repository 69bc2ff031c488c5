/*
 * Routes chat storage calls to one of three stores that share one database helper: a thread store,
 * plus a one-to-one message store and a group message store that are both given that thread store.
 * Methods that take a thread type pick the message store by that number. Methods that take a
 * message pick by `isIncoming()` instead: incoming goes to the one-to-one store, anything else to
 * the group store. `isMessageSaved` is the exception and picks by `getDirection()`. Every public
 * method except `getThreadStore` and `flushStores` is synchronized on the manager, so those calls
 * run one at a time.
 */
package com.ixtevo.ff.chat.storage;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.ConversationItem;

import java.util.ArrayList;

// Thread type 0 selects one-to-one messages, thread type 1 selects group messages.
public class ChatDataManager {

    ThreadStore threadStore;
    ChatMessageStore messageStore;
    GroupMessageStore groupMessageStore;

    public ChatDataManager(ChatDatabaseHelper helper) {
        // The thread store must be built first, because both message store constructors take it;
        // swapping the order would hand them null.
        threadStore = new ThreadStore(helper);
        messageStore = new ChatMessageStore(helper, threadStore);
        groupMessageStore = new GroupMessageStore(helper, threadStore);
    }

    /**
     * Returns only what `threadStore.findThreadId` gives for the message; the message is not
     * passed to either message store here.
     */
    public synchronized long insertMessage(BaseMessage message) {
        return threadStore.findThreadId(message);
    }

    public synchronized long insertThread(ConversationItem thread) {
        return threadStore.createThread(thread);
    }

    /**
     * Any thread type other than 0 or 1 yields null, and the same holds for every lookup below, so
     * callers must check for null.
     */
    public synchronized BaseMessage findMessage(long id, int type) {
        if (type == 0) {
            return messageStore.getFirstChatItem(id);
        } else if (type == 1) {
            return groupMessageStore.getFirstChatItem(id);
        }
        return null;
    }

    public synchronized BaseMessage findMessageInThread(long tid, int type, long ts) {
        if (type == 0) {
            return messageStore.getChatItemByTimestamp(tid, ts);
        } else if (type == 1) {
            return groupMessageStore.getChatItem(tid, ts);
        }
        return null;
    }

    /**
     * The thread id is used only for the group lookup; one-to-one lookups go by message id alone.
     */
    public synchronized BaseMessage findMessageByMsgId(long tid, long msgId, int type) {
        if (type == 0) {
            return messageStore.getChatItemByMsgId(msgId);
        } else if (type == 1) {
            return groupMessageStore.getChatItemByMsgId(tid, msgId);
        }
        return null;
    }

    public synchronized ArrayList<BaseMessage> listMessages(long id, int count, int type) {
        if (type == 0) {
            return messageStore.getRecentChats(id, count);
        } else if (type == 1) {
            return groupMessageStore.getChatItems(id, count);
        }
        return null;
    }

    /**
     * The store is chosen by `item.isIncoming()`, not by thread type, and `before` is passed
     * through unchanged.
     */
    public synchronized ArrayList<BaseMessage> listMessagesAround(BaseMessage item, int before) {
        if(item.isIncoming()) {
            return messageStore.getMoreChats(item, before);
        } else {
            return groupMessageStore.getChatItemsBefore(item, before);
        }
    }

    /**
     * Not synchronized, unlike the other store calls. It runs the thread store's `migrateStatus`
     * first, then resets interrupted status in both message stores.
     */
    public void flushStores() {
        threadStore.migrateStatus();
        messageStore.resetInterruptedStatus();
        groupMessageStore.resetInterruptedStatus();
    }

    /**
     * For type 0 this returns the message store's last chat item for the id; for type 1 it returns
     * the group store's latest item.
     */
    public synchronized BaseMessage findMessageById(long id, int type) {
        if (type == 0) {
            return messageStore.getLastChatItem(id);
        } else if (type == 1) {
            return groupMessageStore.getLatestItem(id);
        }
        return null;
    }

    /**
     * Synchronized with the other calls; each store is nulled after release, so any later call on
     * this manager throws NullPointerException.
     */
    public synchronized void close() {
        // Each null check makes a second `close()` a no-op rather than releasing a store twice.
        if (messageStore != null) {
            messageStore.release();
            messageStore = null;
        }
        if (groupMessageStore != null) {
            groupMessageStore.close();
            groupMessageStore = null;
        }
        if (threadStore != null) {
            threadStore.close();
            threadStore = null;
        }
    }

    public synchronized boolean fillMessageId(BaseMessage item) {
        // A nonzero message id means the item is already stored, so this delegates to
        // `updateMessage` and returns its result.
        if (item.getMsgId() != 0) {
            return updateMessage(item);
        }
        long id = 0;
        if (item.isIncoming()) {
            id = messageStore.insertChatItem(item);
        } else {
            id = groupMessageStore.insertChatItem(item);
        }
        // An insert result of 0 counts as failure and leaves the item's id at 0; for example, a
        // result of 42 sets the id to 42 and returns true.
        if (id != 0) {
            item.setMsgId(id);
            return true;
        }
        return false;
    }

    public synchronized boolean updateThread(ConversationItem tid) {
        return threadStore.updateThread(tid);
    }

    /**
     * Hands out the shared store without locking; the field is null after `close()`.
     */
    public ThreadStore getThreadStore() {
        return threadStore;
    }

    /**
     * Thread info comes from the message stores, not from `threadStore`.
     */
    public synchronized ConversationItem findThread(long tid, int type) {
        if (type == 0) {
            return messageStore.getThreadInfo(tid);
        } else if (type == 1) {
            return groupMessageStore.getLatestGroupItem(tid);
        }
        return null;
    }

    public synchronized boolean updateMessage(BaseMessage message) {
        if(message.isIncoming()) {
            return messageStore.updateChatItem(message);
        } else {
            return groupMessageStore.updateChatItem(message);
        }
    }

    public synchronized void deleteThread(long tid, int type) {
        if (type == 0) {
            messageStore.markThreadRead(tid);
        } else if (type == 1) {
            groupMessageStore.setThreadRead(tid);
        }
        // Runs for every type, even unknown ones. No rows are deleted by this method; both steps
        // only mark the thread read.
        threadStore.setThreadRead(tid);
    }

    public synchronized void deleteMessage(BaseMessage msg) {
        if (msg.isIncoming()) {
            messageStore.deleteChatItem(msg);
        } else {
            groupMessageStore.deleteChatItem(msg);
        }
    }

    public synchronized void clearThread(long tid, int type) {
        if (type == 0) {
            messageStore.deleteThread(tid);
        } else if (type == 1) {
            groupMessageStore.deleteThread(tid);
        }
        // Removes the thread record for every type. `clearMessages` below deletes the messages
        // only and keeps the record.
        threadStore.deleteThread(tid);
    }

    public synchronized boolean isMessageSaved(BaseMessage msg) {
        // Selects by direction, unlike insert, update and delete, which select by `isIncoming()`;
        // any other direction returns false.
        if (msg.getDirection() == 0) {
            return messageStore.isChatExist(msg);
        } else if (msg.getDirection() == 1) {
            return groupMessageStore.isChatExist(msg);
        }
        return false;
    }

    public synchronized void clearMessages(long tid, int type) {
        if (type == 0) {
            messageStore.deleteThread(tid);
        } else if (type == 1) {
            groupMessageStore.deleteThread(tid);
        }
    }

    /**
     * Both branches return the store's picture chat list for the thread.
     */
    public synchronized ArrayList<BaseMessage> listMessagesByUid(long tid, int type) {
        if (type == 0) {
            return messageStore.getPicChatList(tid);
        } else if (type == 1) {
            return groupMessageStore.getPicChatList(tid);
        }
        return null;
    }

}
