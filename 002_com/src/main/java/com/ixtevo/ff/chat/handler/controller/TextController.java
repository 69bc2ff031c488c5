/*
 * Controller for kind 1 and every unmapped kind; execute only finishes, setting read state 20 and
 * invoking the callback.
 */
package com.ixtevo.ff.chat.handler.controller;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.handler.ChatCallback;

/**
 * Controller for plain-text messages.
 */
public class TextController extends ChatController {

    public TextController(BaseMessage event, ChatCallback success) {
        super(event, success);
    }

    @Override
    public boolean execute() {
        return finish();
    }
}
