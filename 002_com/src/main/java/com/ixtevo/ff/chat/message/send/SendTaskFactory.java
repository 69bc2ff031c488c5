/*
 * Maps a message to its send task and its prep task by message kind and read state, and handles
 * unknown kinds as text.
 */
package com.ixtevo.ff.chat.message.send;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.send.prep.AudioPrepTask;
import com.ixtevo.ff.chat.message.send.prep.PicPrepTask;
import com.ixtevo.ff.chat.message.send.prep.PrepTask;
import com.ixtevo.ff.chat.message.send.prep.TextPrepTask;
import com.ixtevo.ff.chat.message.send.prep.VoicePrepTask;
import com.ixtevo.ff.chat.message.send.task.AudioSendTask;
import com.ixtevo.ff.chat.message.send.task.NoCompressPicTask;
import com.ixtevo.ff.chat.message.send.task.PicSendTask;
import com.ixtevo.ff.chat.message.send.task.SendTask;
import com.ixtevo.ff.chat.message.send.task.TextSendTask;
import com.ixtevo.ff.chat.message.send.task.VoiceRecordTask;

public class SendTaskFactory {
    public static SendTask createTask(final BaseMessage message,
            final SenderCallback callback) {
        SendTask task = null;
        // Kind picks the task, and for kinds 4 and 5 a read state of 3 picks the resend variant.
        // Example: kind 5 with read state 3 gets NoCompressPicTask, which reuses the existing
        // file, while any other read state gets PicSendTask, which copies the file at
        // construction.
        switch (message.getKind()) {
        case 1: // text
            task = new TextSendTask(message, callback);
            break;
        case 4: // voice record
            // read state 3: an earlier send failed
            if (message.getReadState() != 3) {
                task = new VoiceRecordTask(message, callback);
            } else {
                task = new AudioSendTask(message, callback);
            }
            break;
        case 5: // picture
            if (message.getReadState() != 3) {
                task = new PicSendTask(message, callback);
            } else {
                task = new NoCompressPicTask(message, callback);
            }
            break;
        default:
            task = new TextSendTask(message, callback);
        }
        return task;
    }

    public static PrepTask createPrepTask(final BaseMessage message) {
        PrepTask task = null;
        // Read state 3 wins over kind here, so every message that failed earlier gets a
        // VoicePrepTask whatever its kind. Example: kind 4 gets AudioSendTask with VoicePrepTask
        // when the read state is 3, and VoiceRecordTask with AudioPrepTask otherwise.
        if (message.getReadState() == 3) {
            task = new VoicePrepTask(
                    message);
        } else {
            switch (message.getKind()) {
            case 1:
                task = new TextPrepTask(message);
                break;
            case 4:
                task = new AudioPrepTask(message);
                break;
            case 5:
                task = new PicPrepTask(message);
                break;
            default:
                task = new TextPrepTask(message);
            }
        }
        return task;
    }
}
