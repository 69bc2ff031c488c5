/*
 * Routes chat cache calls to one of three places: an in-memory message cache keyed by thread id, a
 * thread-list cache that mirrors stored conversations, or the ChatDataManager storage directly.
 * Message pages are read from storage first. Any entry that is also held in memory is then swapped
 * for the in-memory object. prepareMessage fills in the ids of a message before it is cached or
 * saved. release empties and drops both caches, so the facade must not be used afterwards because
 * both cache fields are then null.
 */
package com.ixtevo.ff.chat.cache;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.ConversationItem;
import com.ixtevo.ff.chat.storage.ChatDataManager;
import com.ixtevo.ff.chat.storage.ChatMessageHelper;

import java.util.ArrayList;

public class ChatCacheFacade {

    ChatCacheManager messageCache;
    ThreadCacheManager threadCache;
    ChatDataManager storage;

    /**
     * The thread cache gets this same storage object, so thread rows it inserts or updates go to
     * the store this facade reads from.
     */
    public ChatCacheFacade(ChatDataManager storage) {
        this.storage = storage;
        messageCache = new ChatCacheManager();
        threadCache = new ThreadCacheManager(storage);
    }

    public long getTotalCount(int threadStatus) {
        return threadCache.getTotalByStatus(threadStatus);
    }

    public long getThreadIdFor(long uid, int threadType) {
        return threadCache.findThreadId(uid, threadType);
    }

    public ConversationItem getThread(long uid, int threadType, boolean remind) {
        return threadCache.getOrCreateThread(uid, threadType, remind);
    }

    /**
     * Reloads the thread row for the message's conversation id and direction from storage. It then
     * overwrites the row's at-count, title and muted flag with the values held in the thread
     * cache, so the cached values win over the stored ones. The merged row replaces the cached
     * entry with the same row id. When storage has no row, it returns null and changes nothing.
     */
    public ConversationItem syncThread(BaseMessage msg) {
        ConversationItem result = storage.findThread(msg.getConversationId(), msg.getDirection());
        if (result != null) {
            result.setAtCount(threadCache.getStatusByThreadId(result.getRowId()));
            result.setTitle(threadCache.getThreadTitle(msg));
            result.setMuted(threadCache.isThreadFlagged(result.getRowId()));
            threadCache.upsertThread(result);
        }
        return result;
    }

    /**
     * A thread id of 0 skips storage and returns an empty list; a null result from storage is
     * returned as null.
     */
    public ArrayList<BaseMessage> loadMessages(long threadId, int direction, int baseSeq) {
        ArrayList<BaseMessage> raw = new ArrayList<>();
        if (threadId != 0) {
            raw = storage.listMessages(threadId, direction, baseSeq);
        }
        //在缓存中的消息,用内存中的替换存储的
        if (raw != null) {
            for (int i = 0; i < raw.size(); i++) {
                BaseMessage item = raw.get(i);
                // Matching uses BaseMessage.equals within the list cached under the item's own
                // thread id. The stored object is replaced in place, so list positions and order
                // are kept.
                BaseMessage cachedItem = messageCache.findCachedMessage(item);
                if (cachedItem != null) {
                    raw.set(i, cachedItem);
                }
            }
        }

        return raw;
    }

    public void refreshThreads() {
        ArrayList<ConversationItem> threads = storage.getThreadStore().loadAllThreads();
        threadCache.setThreads(threads);
    }

    /**
     * Sets the media type of every cached message in the thread to 0. It also zeroes the cached
     * row's last-edit time, which countByStatus and getTotalByStatus read, and that path refreshes
     * the badge.
     */
    public void clearThread(long threadId) {
        messageCache.resetThreadStatus(threadId);
        threadCache.resetUnreadCount(threadId);
    }

    /**
     * Each call builds a fresh loader, so its more-messages flag starts false. The result is
     * delivered as a ChatState event rather than returned.
     */
    public void loadAround(BaseMessage msg, int count) {
        new ChatMessageLoader().load(msg, count);
    }

    public long countThreads(int threadStatus) {
        return threadCache.countByStatus(threadStatus);
    }

    public long resolveThreadId(BaseMessage msg) {
        return threadCache.resolveThreadId(msg);
    }

    public void release() {
        if (messageCache != null) {
            messageCache.clear();
            messageCache = null;
        }
        if (threadCache != null) {
            threadCache.clear();
            threadCache = null;
        }
    }

    public void removeThread(long uid, int threadType) {
        threadCache.removeThread(uid, threadType);
    }

    public void setThreadFlag(long uid, int threadType, boolean isStarred) {
        threadCache.setThreadFlag(uid, threadType, isStarred);
    }

    public ArrayList<ConversationItem> getThreads() {
        return threadCache.getSortedThreads();
    }

    public void markThreadDeleted(long threadId, int threadType) {
        threadCache.markThreadDeleted(threadId, threadType);
    }

    public ConversationItem findThread(long uid, int threadType) {
        return threadCache.findThreadByKey(uid, threadType);
    }

    /**
     * Runs only for a non-null message whose msg id is still 0. The media type is first set to 1
     * when ChatMessageHelper.shouldSend says so, else 0. If storage holds a message with the same
     * conversation id, peer uid and direction, its ids, media type and outgoing flag override that
     * choice.
     */
    public void prepareMessage(BaseMessage msg) {
        if (msg == null) return;
        if (msg.getMsgId() != 0) return;

        if (ChatMessageHelper.shouldSend(msg)) {
            msg.setMediaType(1);
        } else {
            msg.setMediaType(0);
        }

        if (msg.getPeerUid() != 0) {
            BaseMessage old = storage.findMessageByMsgId(msg.getConversationId(),
                    msg.getPeerUid(), msg.getDirection());
            if (old != null) {
                msg.setMsgId(old.getMsgId());
                msg.setThreadId(old.getThreadId());
                msg.setMediaType(old.getMediaType());
                msg.setLocalId(old.getLocalId());
                msg.setClientId(old.getClientId());
                msg.setOutgoing(old.isOutgoing());
            }
        }

        // Resolving may write a new message or thread row to storage; see
        // ThreadCacheManager.resolveThreadId.
        if (msg.getThreadId() == 0) {
            long threadId = resolveThreadId(msg);
            msg.setThreadId(threadId);
        }

        // For messages to another user, the local id becomes the timestamp, and the client id is
        // one more than that of a stored message in the same thread with that timestamp (a stored
        // client id of 2 gives 3). Otherwise the local id is copied from the message storage
        // returns for the thread and direction, again with its client id plus one. With no stored
        // match, the client id is left as it was.
        if (msg.getLocalId() == 0) {
            if (msg.isToOtherUser()) {
                msg.setLocalId(msg.getTimestamp());

                BaseMessage local = storage.findMessageInThread(msg.getThreadId(), msg.getDirection(), msg.getTimestamp());
                if (local != null) {
                    long nextId = local.getClientId() + 1;
                    msg.setClientId(nextId);
                }
            } else {
                BaseMessage current = storage.findMessageById(msg.getThreadId(), msg.getDirection());
                if (current != null) {
                    msg.setLocalId(current.getLocalId());
                    msg.setClientId(current.getClientId() + 1);
                }
            }
        }


    }

    public void refreshThreadState(BaseMessage msg) {
        threadCache.refreshThreadState(msg);
    }

    public void cacheMessage(BaseMessage msg) {
        messageCache.insertMessage(msg);
    }

    public boolean isThreadFlagged(long uid, int direction) {
        return threadCache.isThreadTop(uid, direction);
    }

    public void removeMessage(BaseMessage msg) {
        messageCache.removeMessage(msg);
    }

    public ConversationItem findThread(BaseMessage msg) {
        return threadCache.findThreadOf(msg);
    }

    /**
     * A null message gives false without touching storage.
     */
    public boolean isMessageSaved(BaseMessage msg) {
        boolean result = false;
        if (msg != null) {
            result = storage.isMessageSaved(msg);
        }
        return result;
    }
}
