/*
 * Controller for kind 4 whose execute only finishes: it sets read state 20 and fires the handler
 * callback.
 */
package com.ixtevo.ff.chat.handler.controller;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.handler.ChatCallback;

/**
 * Controller for forwarded messages.
 */
public class ForwardController extends ChatController {

    public ForwardController(BaseMessage event, ChatCallback success) {
        super(event, success);
    }

    @Override
    public boolean execute() {
        return finish();
    }
}
