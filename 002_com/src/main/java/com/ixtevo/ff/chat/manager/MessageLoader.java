/*
 * Turns requests into messages built by the MessageFactory picked by thread category, and sends
 * them from the shared work thread. Single messages go through NotifyMessageTask, which starts a
 * MessageSendTask. Lists of ids go through one SendQueue. Two methods post EventBus events instead
 * of messages. No state is kept between calls, and every public method posts nothing when its
 * guard fails: a userId of 0, a null message, empty text or an empty id list.
 */
package com.ixtevo.ff.chat.manager;

import android.text.TextUtils;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.event.MessageAckEvent;
import com.ixtevo.ff.chat.event.MessageStatusEvent;
import com.ixtevo.ff.chat.factory.MessageFactory;
import com.ixtevo.ff.chat.message.send.MessageSendTask;
import com.ixtevo.ff.chat.message.send.SendQueue;
import com.ixtevo.ff.d.BackWorkCenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class MessageLoader {

    /**
     * Builds a ping for the user on the caller's thread, then starts the send on the work thread.
     */
    public void loadMessage(long userId, int threadCategory) {
        if (userId != 0) {
            BaseMessage msg = MessageFactory.forType(threadCategory).newPing(userId);
            BackWorkCenter.getInstance().getWorkThread().post(new NotifyMessageTask(msg));
        }
    }

    public void loadMessages(final long userId, final int threadCategory,
                             final ArrayList<String> msgIds,
                             final boolean ack) {
        // The guard runs on the caller's thread; building the messages and starting the queue both
        // happen on the work thread.
        if(userId != 0 && msgIds != null && msgIds.size() != 0) {
            BackWorkCenter.getInstance().getWorkThread().post(new Runnable() {
                @Override
                public void run() {
                    MessageFactory factory = MessageFactory.forType(threadCategory);
                    final ArrayList<BaseMessage> list = new ArrayList<BaseMessage>();
                    for (String msgId: msgIds) {
                        // Null and empty ids are skipped, e.g. ["a", "", null, "b"] gives two
                        // messages; if every id is skipped, an empty list still reaches SendQueue.
                        if (msgId != null && msgId.length() != 0) {
                            list.add(factory.newPrivacyMessage(userId, msgId, ack));
                        }
                    }
                    new SendQueue(list).start();
                }
            });
        }
    }

    public void searchMessages(long userId, String text, int threadCategory) {
        // TextUtils.isEmpty rejects both null and "".
        if(userId != 0 && !TextUtils.isEmpty(text)){
            BaseMessage msg = MessageFactory.forType(threadCategory).newTextMessage(userId, text);
            BackWorkCenter.getInstance().getWorkThread().post(new NotifyMessageTask(msg));
        }
    }

    public void notifyMessage(BaseMessage msg) {
        if (msg != null) {
            BackWorkCenter.getInstance().getWorkThread().post(new NotifyMessageTask(msg));
        }
    }

    /**
     * Built and posted from the work thread, so EventBus subscribers in the default posting mode
     * are called there.
     */
    public void postUnreadEvent(final long userId, final int status) {
        if(userId != 0) {
            BackWorkCenter.getInstance().getWorkThread().post(new Runnable() {
                @Override
                public void run() {
                    MessageStatusEvent evt = new MessageStatusEvent();
                    evt.setUserId(userId);
                    evt.setStatus(status);
                    EventBus.getDefault().post(evt);
                }
            });
        }
    }

    /**
     * Same as postUnreadEvent except the event type is MessageAckEvent.
     */
    public void postClearEvent(final long userId, final int status) {
        if(userId != 0) {
            BackWorkCenter.getInstance().getWorkThread().post(new Runnable() {
                @Override
                public void run() {
                    MessageAckEvent evt = new MessageAckEvent();
                    evt.setUserId(userId);
                    evt.setStatus(status);
                    EventBus.getDefault().post(evt);
                }
            });
        }
    }

    /**
     * Holds the message until the work thread runs it, then starts a fresh MessageSendTask for it.
     */
    private class NotifyMessageTask implements Runnable {

        BaseMessage message;

        public NotifyMessageTask(BaseMessage msg) {
            this.message = msg;
        }

        @Override
        public void run() {
            new MessageSendTask(message).start();
        }
    }
}
