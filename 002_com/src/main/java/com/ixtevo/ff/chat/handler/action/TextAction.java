package com.ixtevo.ff.chat.handler.action;

import com.ixtevo.ff.chat.message.BaseMessage;

/**
 * Action for text-type messages. Delegates all behavior to ChatAction.
 */
public class TextAction extends ChatAction {

    /**
     * Used for kinds 1, 255 and unknown kinds, with no added behaviour.
     */
    public TextAction(BaseMessage msg) {
        super(msg);
    }
}
