/*
 * Drives one message through a controller and an action picked by its kind. If shouldSkip holds,
 * handle() runs the controller, whose finish calls onComplete to store the message through the
 * action and then send; otherwise it sends at once. send() clears the controller's message and
 * callback first.
 */
package com.ixtevo.ff.chat.handler;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.handler.action.ChatAction;
import com.ixtevo.ff.chat.handler.controller.ChatController;

/**
 * Processes a chat message through a controller and an action,
 * both chosen by the message kind.
 */
public class ChatHandler implements ChatCallback {

    private ChatController controller;
    private ChatAction action;

    public ChatHandler(BaseMessage msg) {
        controller = ChatHandlerFactory.createController(msg, this);
        action = ChatHandlerFactory.createAction(msg);
    }

    public void send() {
        controller.reset();
        action.send();
    }

    public void handle() {
        if (controller.shouldSkip()) {
            action.destroy();
            controller.execute();
        } else {
            send();
        }
    }

    @Override
    public void onComplete() {
        action.handle();
        send();
    }
}
