/*
 * Keeps the in-memory list of conversation rows that mirrors the thread table in ChatDataManager.
 * Every public method is synchronized on the instance, and lookups scan the list linearly, either
 * by row id or by the pair of uid and thread type. upsertThread, setThreads, clear, removeThread
 * and resetUnreadCount call refreshAndNotify, which redraws the app badge and posts a
 * threads-changed event. Several of the writers also persist the row through storage. New rows are
 * put at index 0, and getSortedThreads returns a sorted copy rather than the list itself.
 */
package com.ixtevo.ff.chat.cache;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.ConversationItem;
import com.ixtevo.ff.chat.storage.ChatDataManager;
import com.ixtevo.ff.chat.storage.ChatMessageHelper;
import com.ixtevo.ff.util.BadgeUtils;
import com.ixtevo.ff.log.Logger;

import java.util.ArrayList;
import java.util.Collections;

public class ThreadCacheManager {
    final String tag = "ThreadCacheManager";

    ArrayList<ConversationItem> threads;
    ChatDataManager storage;

    public ThreadCacheManager(ChatDataManager storage) {
        threads = new ArrayList<>();
        this.storage = storage;
    }

    /**
     * Both steps run on the thread that made the change, while the instance lock is still held.
     */
    private void refreshAndNotify() {
        //刷新app角标
        BadgeUtils.refreshBadge();

        ChatEventPoster.postThreadsChanged();
    }

    /**
     * Returns the at-count of the row with this row id, or 0 when no row matches.
     */
    public synchronized int getStatusByThreadId(long threadId) {
        int result = 0;
        for (ConversationItem item : threads) {
            if (item.getRowId() == threadId) {
                result = item.getAtCount();
                break;
            }
        }
        return result;
    }

    /**
     * A status of 2 takes every row; any other value takes only rows whose at-count equals it. The
     * sum is over each row's last-edit time, the field resetUnreadCount zeroes, so rows holding 3
     * and 5 give 8.
     */
    public synchronized long getTotalByStatus(int threadStatus) {
        long total = 0;
        for (ConversationItem item : threads) {
            if (threadStatus == 2 ||
                    item.getAtCount() == threadStatus) {
                total += item.getLastEditTime();
            }
        }
        return total;
    }

    /**
     * Returns the first row id whose thread type and uid match, or 0 when no row matches.
     */
    public synchronized long findThreadId(long uid, int threadType) {
        long result = 0;
        for (ConversationItem thread : threads) {
            if (thread.getThreadType() == threadType &&
                    thread.getUid() == uid) {
                result = thread.getRowId();
                break;
            }
        }
        return result;
    }

    /**
     * The cached list is searched first, using the message's direction as thread type and its
     * conversation id as uid. On a miss, the message is passed to storage.insertMessage and that
     * return value is used. Only when it is 0 is a new row built from the message, inserted as a
     * thread, placed at the head of the list and announced with postThreadUpdated. That path does
     * not call refreshAndNotify, so no badge refresh or threads-changed event follows.
     */
    public synchronized long resolveThreadId(BaseMessage msg) {
        long result = 0;
        for (ConversationItem item : threads) {
            if (item.getThreadType() == msg.getDirection() &&
                    item.getUid() == msg.getConversationId()) {
                result = item.getRowId();
                break;
            }
        }

        if (result == 0) {
            result = storage.insertMessage(msg);
            if (result == 0) {
                ConversationItem item = ChatMessageHelper.toMessageBean(msg);
                result = storage.insertThread(item);
                item.setRowId(result);

                threads.add(0, item);
                ChatEventPoster.postThreadUpdated(item.getUid(), item.getThreadType(), result);
            }
        }
        return result;
    }

    /**
     * Looks the row up by uid and thread type, inserting a new storage row when it is missing.
     * remind=true stamps the current time as the remind time, which RecentThreadComparator uses to
     * place the row above rows without one; false sets it to 0. The row is upserted whether it was
     * found or newly created.
     */
    public synchronized ConversationItem getOrCreateThread(long uid, int threadType, boolean remind) {
        ConversationItem result = findThreadByKey(uid, threadType);
        if (result == null) {
            result = ChatMessageHelper.createMessageBean(uid, threadType);
            long threadId = storage.insertThread(result);
            result.setRowId(threadId);
        }
        if (remind) {
            result.setRemindTime(System.currentTimeMillis());
        } else {
            result.setRemindTime(0);
        }
        upsertThread(result);
        return result;
    }

    /**
     * Synchronized; clearing still refreshes the badge and notifies listeners.
     */
    public synchronized void clear() {
        threads.clear();
        refreshAndNotify();
    }

    /**
     * Replaces the row with the same row id in place, keeping its position, or adds the item at
     * index 0 when no row matches. The badge and listeners are refreshed in both cases.
     */
    public synchronized void upsertThread(ConversationItem item) {
        boolean shouldInsert = false;
        long threadId = item.getRowId();
        for (int i = 0; i < threads.size(); i++) {
            ConversationItem temp = threads.get(i);
            if (temp.getRowId() == threadId) {
                shouldInsert = true;
                threads.set(i, item);
                break;
            }
        }
        if (!shouldInsert) {
            threads.add(0, item);
        }

        refreshAndNotify();
    }

    /**
     * The given list itself becomes the cache, not a copy, so later changes the caller makes to it
     * show up here. A null list fails at the size call in the log line.
     */
    public synchronized void setThreads(ArrayList<ConversationItem> list) {
        Logger.debug(tag, "setThreadList size = " + list.size());
        threads = list;
        refreshAndNotify();
    }

    /**
     * Selects rows by status the same way getTotalByStatus does, with 2 taking all, and counts
     * only those whose last-edit time is not 0. For example, values 3, 0 and 5 give a count of 2.
     */
    public synchronized long countByStatus(int threadStatus) {
        long count = 0;
        for (ConversationItem item : threads) {
            if ((threadStatus == 2 ||
                    item.getAtCount() == threadStatus) &&
                    item.getLastEditTime() != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns an empty string when no row has the message's thread id.
     */
    public synchronized String getThreadTitle(BaseMessage msg) {
        String result = "";
        for (ConversationItem item : threads) {
            if (item.getRowId() == msg.getThreadId()) {
                result = item.getTitle();
                break;
            }
        }
        return result;
    }

    public synchronized ArrayList<ConversationItem> getSortedThreads() {
        return sortThreads();
    }

    /**
     * Finds the row through findThread, which compares the row id against the uid argument. It
     * then refreshes listeners and clears the storage row for that uid and type, even when nothing
     * was cached.
     */
    public synchronized void removeThread(long uid, int threadType) {
        ConversationItem item = findThread(uid, threadType);
        if (item != null) {
            threads.remove(item);
        }
        refreshAndNotify();
        storage.clearThread(uid, threadType);
    }

    /**
     * Synchronized, and the change is written to storage right away.
     */
    public synchronized void setThreadFlag(long uid, int threadType, boolean isStarred) {
        // Only the first row matching uid and type is changed, and no badge refresh or event is
        // posted.
        for (ConversationItem item : threads) {
            if (item.getThreadType() == threadType &&
                    item.getUid() == uid) {
                item.setStarred(isStarred);
                storage.updateThread(item);
                break;
            }
        }
    }

    /**
     * Reads the muted flag; returns false when no row has this id.
     */
    public synchronized boolean isThreadFlagged(long threadId) {
        boolean result = false;
        for (ConversationItem item : threads) {
            if (item.getRowId() == threadId) {
                result = item.isMuted();
                break;
            }
        }
        return result;
    }

    /**
     * Compares the first argument against the row id, not the uid, together with the thread type.
     */
    public synchronized ConversationItem findThread(long uid, int threadType) {
        ConversationItem result = null;
        for (int i = 0; i < threads.size(); i++) {
            ConversationItem item = threads.get(i);
            if (item.getRowId() == uid && item.getThreadType() == threadType) {
                result = item;
                break;
            }
        }
        return result;
    }

    /**
     * Copies the list before sorting, so the cache keeps its own order and callers may change the
     * result freely. If the sort throws, the copy is returned in cache order.
     */
    public synchronized ArrayList<ConversationItem> sortThreads() {
        ArrayList<ConversationItem> result = new ArrayList();
        for (int i = 0; i < threads.size(); i++) {
            result.add(threads.get(i));
        }

        ThreadComparators.RecentThreadComparator comparator = new ThreadComparators.RecentThreadComparator();
        try {
            Collections.sort(result, comparator);
        } catch (Exception e) {
            //排序失败时返回未排序的列表
        }
        return result;
    }


    /**
     * Zeroes the last-edit time of the first row with this id, which drops that row from
     * countByStatus. The refresh happens only when a row was found.
     */
    public synchronized void resetUnreadCount(long threadId) {
        for (int i = 0; i < threads.size(); i++) {
            ConversationItem next = threads.get(i);
            if (next.getRowId() == threadId) {
                next.setLastEditTime(0);
                refreshAndNotify();
                break;
            }
        }
    }

    /**
     * Prefers the stored row for the message's conversation id and direction. When storage has
     * none but the cache holds the message's thread id, a replacement is built that carries only
     * row id, uid, sort time, type and at-count, with state 4. Either way, the row is upserted
     * into the list and written back to storage. With neither source, nothing changes.
     */
    public synchronized void refreshThreadState(BaseMessage msg) {
        ConversationItem updateItem = storage.findThread(msg.getConversationId(), msg.getDirection());
        ConversationItem oldItem = null;
        for (int i = 0; i < threads.size(); i++) {
            ConversationItem item = threads.get(i);
            if (item.getRowId() == msg.getThreadId()) {
                oldItem = item;
                break;
            }
        }

        if (updateItem == null) {
            if (oldItem != null) {
                updateItem = new ConversationItem();
                updateItem.setRowId(oldItem.getRowId());
                updateItem.setUid(oldItem.getUid());
                updateItem.setSortTime(oldItem.getSortTime());
                updateItem.setThreadType(oldItem.getThreadType());
                updateItem.setAtCount(oldItem.getAtCount());
                updateItem.setState(4);
            }
        }

        if (updateItem != null) {
            upsertThread(updateItem);
            storage.updateThread(updateItem);
        }
    }

    public synchronized ConversationItem findThreadByKey(long key, int threadType) {
        ConversationItem result = null;
        for (int i = 0; i < threads.size(); i++) {
            ConversationItem item = threads.get(i);
            if (item.getUid() == key && item.getThreadType() == threadType) {
                result = item;
                break;
            }
        }
        return result;
    }

    /**
     * The loop has no break, so if several rows share the thread id, the last one is returned.
     */
    public synchronized ConversationItem findThreadOf(BaseMessage msg) {
        ConversationItem result = null;
        for (int i = 0; i < threads.size(); i++) {
            ConversationItem item = threads.get(i);
            if (item.getRowId() == msg.getThreadId()) {
                result = item;
            }
        }
        return result;
    }

    /**
     * The cached row is swapped for a new object that copies only row id, uid, sort time, type,
     * at-count, remind time, visibility and the starred flag; title, muted state and last-edit
     * time are not copied. The thread's messages are then cleared from storage, the row is
     * persisted and an unread-changed event is posted. An unknown id does nothing.
     */
    public synchronized void markThreadDeleted(long id, int threadType) {
        ConversationItem item = null;
        for (int i = 0; i < threads.size(); i++) {
            ConversationItem temp = threads.get(i);
            if (temp.getRowId() == id) {
                item = temp;
                break;
            }
        }

        if (item != null) {
            ConversationItem updateItem = item;
            if (item != null) {
                updateItem = new ConversationItem();
                updateItem.setRowId(item.getRowId());
                updateItem.setUid(item.getUid());
                updateItem.setSortTime(item.getSortTime());
                updateItem.setThreadType(item.getThreadType());
                updateItem.setAtCount(item.getAtCount());
                updateItem.setRemindTime(item.getRemindTime());
                updateItem.setVisible(item.isVisible());
                updateItem.setStarred(item.isStarred());
            }
            upsertThread(updateItem);
            storage.clearMessages(id, threadType);
            storage.updateThread(updateItem);
            ChatEventPoster.postUnreadChanged(id, threadType);
        }
    }

    /**
     * Synchronized; the second parameter is compared against the thread type.
     */
    public synchronized boolean isThreadTop(long uid, int threadId) {
        boolean result = false;
        for (ConversationItem item : threads) {
            if (item.getThreadType() == threadId && item.getUid() == uid) {
                result = item.isStarred();
                break;
            }
        }
        return result;
    }
}
