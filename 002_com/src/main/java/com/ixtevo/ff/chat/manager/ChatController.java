/*
 * Builds one user's chat stack in the constructor as a chain: a database helper for that user, a
 * data manager over it, and a cache facade over the data manager. Next to that chain it holds a
 * loader, a sender and a notifier, which the getters hand out. Most changing calls are posted as
 * Runnables to the shared work thread, so they run off the caller's thread in the order posted,
 * and retryMessage waits 500 ms first. start and addMessage instead run on the caller's thread.
 * release, posted the same way, tears down the chain and the notifier.
 */
package com.ixtevo.ff.chat.manager;

import android.content.Context;

import com.ixtevo.ff.chat.cache.ChatCacheFacade;
import com.ixtevo.ff.chat.cache.ChatEventPoster;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.MessageExtras;
import com.ixtevo.ff.chat.message.ConversationItem;
import com.ixtevo.ff.chat.message.MessageNotifier;
import com.ixtevo.ff.chat.storage.ChatDataManager;
import com.ixtevo.ff.chat.storage.ChatDatabaseHelper;
import com.ixtevo.ff.d.BackWorkCenter;

public class ChatController {

    /**
     * Written only by setThreadKey and read only by getThreadKey; nothing else in this class uses
     * it.
     */
    MessageExtras.ThreadKey threadKey;
    ChatDatabaseHelper database;
    ChatDataManager cache;
    ChatCacheFacade cacheFacade;
    MessageLoader loader;
    MessageSender messageSender;
    MessageNotifier notifier;

    /**
     * Order matters: each layer's constructor takes the one built just before it.
     */
    public ChatController(Context context, final long userId) {
        database = new ChatDatabaseHelper(context, userId);
        cache = new ChatDataManager(database);
        cacheFacade = new ChatCacheFacade(cache);
        loader = new MessageLoader();
        messageSender = new MessageSender();
        notifier = new MessageNotifier();
    }

    /**
     * Runs on the caller's thread: stores are flushed first, then the facade refreshes threads.
     */
    public void start() {
        cache.flushStores();
        cacheFacade.refreshThreads();
    }

    /**
     * The facade's copy is cleared by userId alone, while the data manager delete also takes kind.
     */
    public void clearSession(final long userId, final int kind) {
        BackWorkCenter.getInstance().getWorkThread().post(new Runnable() {
            @Override
            public void run() {
                cacheFacade.clearThread(userId);
                cache.deleteThread(userId, kind);
            }
        });
    }

    /**
     * Synchronous; with createIfNeed true the facade may create the thread before it is written
     * back through the data manager.
     */
    public void addMessage(long peerUid, int kind, boolean createIfNeed) {
        ConversationItem thread = cacheFacade.getThread(peerUid, kind, createIfNeed);
        cache.updateThread(thread);
    }

    public void recordMessage(final BaseMessage message) {
        BackWorkCenter.getInstance().getWorkThread().post(new Runnable() {
            @Override
            public void run() {
                // Expire time is reset to 0 before the update, so the stored copy carries 0.
                message.setExpireTime(0L);
                cache.updateMessage(message);
                ChatEventPoster.postItemSelected(message);
            }
        });
    }

    /**
     * The null check matters because release, on the same work thread, may have nulled cacheFacade
     * during the 500 ms delay.
     */
    public void retryMessage(final BaseMessage msg, final int position) {
        BackWorkCenter.getInstance().getWorkThread().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cacheFacade != null) {
                    cacheFacade.loadAround(msg, position);
                }
            }
        }, 500L);
    }

    public void setThreadKey(MessageExtras.ThreadKey threadKey) {
        this.threadKey = threadKey;
    }

    /**
     * Tears down in reverse order of construction: facade, data manager, then database. Each field
     * is nulled so a second call does nothing; teardown is posted to the work thread so tasks
     * already queued there run first.
     */
    public void release() {
        BackWorkCenter.getInstance().getWorkThread().post(new Runnable() {
            @Override
            public void run() {
                if (cacheFacade != null) {
                    cacheFacade.release();
                    cacheFacade = null;
                }
                if (cache != null) {
                    cache.close();
                    cache = null;
                }
                if (database != null) {
                    database.close();
                    database = null;
                }
                // Torn down after the storage chain; getNotifier returns null once this has run.
                if (notifier != null) {
                    notifier.clearNotification();
                    notifier = null;
                }
            }
        });
    }

    /**
     * Removes the thread from the facade first, then posts a cleared event keyed only by userId.
     */
    public void deleteSession(final long userId, final int kind) {
        BackWorkCenter.getInstance().getWorkThread().post(new Runnable() {
            @Override
            public void run() {
                cacheFacade.removeThread(userId, kind);
                ChatEventPoster.postMessagesCleared(userId);
            }
        });
    }

    public void removeMessage(final BaseMessage message) {
        BackWorkCenter.getInstance().getWorkThread().post(new Runnable() {
            @Override
            public void run() {
                // The event is posted before the deletes, so it goes out while the message is
                // still in storage and the facade.
                ChatEventPoster.postItemHolder(message);
                cache.deleteMessage(message);
                cacheFacade.removeMessage(message);
            }
        });
    }

    /**
     * Like getCache and getNotifier, returns null once release has run on the work thread.
     */
    public ChatCacheFacade getCacheFacade() {
        return cacheFacade;
    }

    /**
     * Posts the facade's markThreadDeleted call for this user and kind to the work thread.
     */
    public void clearUnread(final long userId, final int kind) {
        BackWorkCenter.getInstance().getWorkThread().post(new Runnable() {
            @Override
            public void run() {
                cacheFacade.markThreadDeleted(userId, kind);
            }
        });
    }

    public ChatDataManager getCache() {
        return cache;
    }

    public MessageLoader getLoader() {
        return loader;
    }

    public MessageSender getMessageSender() {
        return messageSender;
    }

    public MessageNotifier getNotifier() {
        return notifier;
    }

    public MessageExtras.ThreadKey getThreadKey() {
        return threadKey;
    }
}
