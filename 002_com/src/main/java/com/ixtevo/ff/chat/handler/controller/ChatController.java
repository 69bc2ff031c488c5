package com.ixtevo.ff.chat.handler.controller;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.handler.ChatCallback;
import com.ixtevo.ff.session.SessionManager;

/**
 * Base controller for processing different message types.
 */
public abstract class ChatController {
    /**
     * Tag string used for this controller hierarchy.
     */
    final String tag = "RevController";

    BaseMessage message;

    /** Callback fired after the controller finishes processing. */
    ChatCallback callback;

    long lastSeq;

    public ChatController(BaseMessage event, ChatCallback success) {
        this.message = event;
        this.callback = success;
    }

    public abstract boolean execute();

    /**
     * Nulls the message and callback, so shouldSkip(), execute() and finish() throw afterwards.
     */
    public void reset() {
        lastSeq = 0;
        message = null;
        callback = null;
    }

    /**
     * True when the message has no peer, is in read state 19 or 32,
     * or is rejected by the sender's validity check.
     */
    public boolean shouldSkip() {
        // Checked in this order, so the sender validity call runs only when the peer is set and
        // the read state is neither 19 nor 32.
        if (message.getPeerUid() == 0
                || message.getReadState() == 19
                || message.getReadState() == 32
                || !SessionManager.getChatManager().getCacheFacade().isMessageSaved(message)) {
            return true;
        }
        return false;
    }


    /**
     * 设置消息为已读状态
     */
    protected boolean finish() {
        // Read state 20 is set before the callback runs, so the callback already sees the message
        // as read.
        message.setReadState(20);
        callback.onComplete();
        return true;
    }
}
