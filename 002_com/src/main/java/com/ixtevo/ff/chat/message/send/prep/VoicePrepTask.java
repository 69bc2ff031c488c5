package com.ixtevo.ff.chat.message.send.prep;

import com.ixtevo.ff.chat.message.BaseMessage;

/**
 * Prepares a message whose earlier send failed: it is stored already and saved again.
 */
public class VoicePrepTask extends PrepTask {
    public VoicePrepTask(BaseMessage message) {
        super(message);
    }
}
