/*
 * Holds messages in memory, grouped by thread id into one list per thread. Every method is
 * synchronized on the instance, so reads and writes from different threads do not interleave.
 * Messages are added through insertMessage and taken out through removeMessage, which drops a
 * thread's list once it is empty. findCachedMessage lets storage reads be swapped for these held
 * objects.
 */
package com.ixtevo.ff.chat.cache;

import com.ixtevo.ff.chat.message.BaseMessage;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatCacheManager {
    final String tag = "ChatCacheManager";

    HashMap<Long, ArrayList<BaseMessage>> messagesByThread;

    public ChatCacheManager() {
        messagesByThread = new HashMap();
    }

    /**
     * Synchronized, like the other methods.
     */
    public synchronized void clear() {
        messagesByThread.clear();
    }

    public synchronized void resetThreadStatus(long threadId) {
        ArrayList<BaseMessage> list = messagesByThread.get(threadId);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                BaseMessage item = list.get(i);
                if (item != null) {
                    item.setMediaType(0);
                }
            }
        }
    }

    /**
     * Duplicates are not checked: inserting the same message twice stores it twice, and each
     * removeMessage call takes out only the first equal entry.
     */
    public synchronized void insertMessage(BaseMessage msg) {
        long key = msg.getThreadId();
        ArrayList<BaseMessage> list = messagesByThread.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messagesByThread.put(key, list);
        }

        list.add(msg);
    }

    public synchronized void removeMessage(BaseMessage msg) {
        long key = msg.getThreadId();
        ArrayList<BaseMessage> list = messagesByThread.get(key);
        if (list != null) {
            list.remove(msg);
            if (list.size() == 0) {
                messagesByThread.remove(key);
            }
        }
    }

    /**
     * Lookup uses the message's thread id and equals. The loop does not stop at the first hit, so
     * when several entries match, the last one is returned.
     */
    public synchronized BaseMessage findCachedMessage(BaseMessage msg) {
        BaseMessage result = null;
        long key = msg.getThreadId();
        ArrayList<BaseMessage> list = messagesByThread.get(key);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                BaseMessage item = list.get(i);
                if (item.equals(msg)) {
                    result = item;
                }
            }
        }
        return result;
    }
}
