package com.ixtevo.ff.chat.handler.controller;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.handler.ChatCallback;

/**
 * Generic controller for messages that require no special processing.
 */
public class PlainController extends ChatController {

    /**
     * Used for kind 5, and finishes immediately.
     */
    public PlainController(BaseMessage event, ChatCallback success) {
        super(event, success);
    }

    @Override
    public boolean execute() {
        return finish();
    }
}
