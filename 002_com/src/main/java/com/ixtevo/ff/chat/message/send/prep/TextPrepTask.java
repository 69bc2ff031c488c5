/*
 * Local preparation of a text message, with no steps beyond PrepTask's.
 */
package com.ixtevo.ff.chat.message.send.prep;

import com.ixtevo.ff.chat.message.BaseMessage;

/**
 * Prepares a text message.
 */
public class TextPrepTask extends PrepTask {
    public TextPrepTask(BaseMessage message) {
        super(message);
    }
}
