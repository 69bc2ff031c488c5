package com.ixtevo.ff.chat.handler.action;

import com.ixtevo.ff.chat.message.BaseMessage;

/**
 * Action for image-type messages. Delegates all behavior to ChatAction.
 */
public class ImageAction extends ChatAction {

    /**
     * Used for kind 4 and inherits all of its behaviour.
     */
    public ImageAction(BaseMessage msg) {
        super(msg);
    }
}
