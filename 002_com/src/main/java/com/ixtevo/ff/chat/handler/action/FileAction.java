package com.ixtevo.ff.chat.handler.action;

import com.ixtevo.ff.chat.message.BaseMessage;

/**
 * Action for file-type messages. Delegates all behavior to ChatAction.
 */
public class FileAction extends ChatAction {

    /**
     * Used for kind 5 and adds nothing to ChatAction.
     */
    public FileAction(BaseMessage msg) {
        super(msg);
    }
}
