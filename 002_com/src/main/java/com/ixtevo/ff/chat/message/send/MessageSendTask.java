package com.ixtevo.ff.chat.message.send;

import com.ixtevo.ff.chat.message.BaseMessage;

/**
 * Sends one message on its own: prepares it, then starts its send task.
 */
public class MessageSendTask {
    private BaseMessage message;

    public MessageSendTask(BaseMessage message) {
        this.message = message;
    }

    public void start() {
        new MessageSender(message).resume();
    }
}
