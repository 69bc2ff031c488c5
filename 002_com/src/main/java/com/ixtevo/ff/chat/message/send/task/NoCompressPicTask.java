/*
 * Reuses the stored picture already named in extraJson, so send uploads it unchanged.
 */
package com.ixtevo.ff.chat.message.send.task;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.send.SenderCallback;

/** Sends a picture again without copying or compressing it */
public class NoCompressPicTask extends PicSendTask {
    public NoCompressPicTask(BaseMessage message, SenderCallback cb) {
        super(message,cb);
    }

    @Override
    public void initChatItem() {
        // Runs from the PicSendTask constructor in place of the copy step and resets the read
        // state to 0.
        message.setReadState(0);
    }

    @Override
    protected void compressPic() {

    }
}
