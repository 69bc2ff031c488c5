package com.ixtevo.ff.chat.message.send.prep;

import com.ixtevo.ff.chat.message.BaseMessage;

/**
 * Prepares a picture; PicSendTask has copied the picture when this runs.
 */
public class PicPrepTask extends PrepTask {
    public PicPrepTask(BaseMessage message) {
        super(message);
    }
}
