package com.ixtevo.ff.chat.message.send.prep;

import android.text.TextUtils;

import com.ixtevo.ff.chat.message.BaseMessage;

/**
 * Prepares a voice message while it is recorded: it is stored and shown only once the recording
 * has its length (the content), which setSending brings.
 */
public class AudioPrepTask extends PrepTask {
    public AudioPrepTask(BaseMessage message) {
        super(message);
    }

    @Override
    public void run() {
        if (message != null && !TextUtils.isEmpty(message.getContent())) {
            super.run();
        }
    }
}
