/*
 * Sends a list of messages one at a time. The constructor builds a paused MessageSender for each
 * message, with this queue as its listener. start resumes the head, and each onDone drops the head
 * and resumes the next. An empty list or a null entry ends in clear, which sets the list to null
 * so that later onDone calls return at once.
 */
package com.ixtevo.ff.chat.message.send;

import com.ixtevo.ff.chat.message.BaseMessage;

import java.util.ArrayList;

public class SendQueue implements MessageSender.Listener {
    private ArrayList<MessageSender> senders = new ArrayList<>();

    public SendQueue(ArrayList<BaseMessage> messages) {
        for (BaseMessage message : messages) {
            MessageSender messageSender = new MessageSender(message);
            messageSender.setListener(this);
            messageSender.pause();
            senders.add(messageSender);
        }
    }

    private void startNext() {
        if (senders.size() == 0) {
            clear();
            return;
        }
        MessageSender messageSender = senders.get(0);
        if (messageSender != null) {
            messageSender.resume();
        } else {
            clear();
        }
    }

    public void clear() {
        if (senders != null) {
            senders.clear();
            senders = null;
        }
    }

    public void start() {
        startNext();
    }

    @Override
    public void onDone() {
        if (senders == null) {
            return;
        }
        if (senders.size() > 0) {
            // A send that fails inside resume reaches this method before resume returns, so the
            // next message starts within the same call stack.
            senders.remove(0);
        }
        startNext();
    }

}
